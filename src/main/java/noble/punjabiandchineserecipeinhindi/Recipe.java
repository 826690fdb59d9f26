package noble.punjabiandchineserecipeinhindi;

/**
 * One recipe row; RecipeDatabase fills the fields.
 */
public class Recipe {

    int id, favourite;
    String title, description, image;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Name of the recipe's drawable.
     */
    public String getImage() {
        return image;
    }

    /**
     * 1 means favourite.
     */
    public int getFavourite() {
        return favourite;
    }

    public void setFavourite(int favourite) {
        this.favourite = favourite;
    }

    /**
     * Key fragment used by AppConfig.getKey(), applied after ScrollingScreen.appendPunja.
     */
    public static String extendKeyHead(String myString) {
        return myString.concat("head");
    }

    /**
     * Key fragment used by AppConfig.getKey(), applied after RecipeAdapter.extendKeyBody.
     */
    public static String extendKeyTail(String myString) {
        return myString.concat("tail");
    }
}

/*
 * Keeps recipes in one SQLite table, which is created and filled from the recipes.json asset the
 * first time the file is missing. Screens read that table as Recipe objects. Callers must call
 * openDatabase before any read or update, because query and setFavourite both go through the db
 * field it sets. query is the single read path, and ids maps its result, so a section's recipe
 * list and its id list match position for position. Favourites are a 0/1 column, set per id and
 * section.
 */
package noble.punjabiandchineserecipeinhindi;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Scanner;

/**
 * The recipes of the "punjabi" and "chinese" sections, built the first time from
 * assets/recipes.json. Every list is ordered by id, so recipes and ids of one query line up.
 */
public class RecipeDatabase extends SQLiteOpenHelper {

    /**
     * The column order fixes the cursor indexes that query reads: 0 id, 1 title, 2 description, 3
     * image, 4 favourite. Reordering it means changing those reads as well.
     */
    static final String COLUMNS = "id, title, description, image, favourite";

    Context context;
    /**
     * Set only by openDatabase. Until then it is null, and query or setFavourite would throw
     * NullPointerException.
     */
    SQLiteDatabase db;

    public RecipeDatabase(Context context) {
        // The file is recipes.db at schema version 1. A higher version would call onUpgrade, which
        // does nothing, so the table would stay as it is.
        super(context, "recipes.db", null, 1);
        this.context = context;
    }

    /**
     * Runs onCreate when the database does not exist yet.
     */
    public void createDatabase() {
        // The returned handle is dropped. The call is made only so that a missing file gets
        // created and filled.
        getWritableDatabase();
    }

    public void openDatabase() {
        db = getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Rows are inserted without an id, so the integer primary key gives them increasing ids in
        // file order. favourite defaults to 0, so every recipe starts unfavoured.
        db.execSQL("CREATE TABLE recipe (id INTEGER PRIMARY KEY, section TEXT, title TEXT,"
                + " description TEXT, image TEXT, favourite INTEGER DEFAULT 0)");
        try (InputStream in = context.getAssets().open("recipes.json")) {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // asset as one string. An empty asset makes next() throw, and the catch below handles
            // it.
            JSONArray rows = new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            for (int i = 0; i < rows.length(); i++) {
                JSONObject row = rows.getJSONObject(i);
                ContentValues values = new ContentValues();
                for (String column : new String[]{"section", "title", "description", "image"}) {
                    // getString throws when a key is missing, so every row must carry all four
                    // fields or the whole load fails.
                    values.put(column, row.getString(column));
                }
                db.insertOrThrow("recipe", null, values);
            }
        } catch (Exception e) {
            // onCreate runs inside the helper's transaction, so rethrowing rolls back the table
            // and any rows already inserted.
            throw new RuntimeException("recipes.json could not be loaded", e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * where is pasted into the SQL text, so the callers shown pass fixed clauses with ?
     * placeholders and give the values through args, which are bound in order.
     */
    ArrayList<Recipe> query(String where, String... args) {
        ArrayList<Recipe> recipes = new ArrayList<Recipe>();
        Cursor cursor = db.rawQuery("SELECT " + COLUMNS + " FROM recipe WHERE " + where + " ORDER BY id", args);
        while (cursor.moveToNext()) {
            Recipe recipe = new Recipe();
            recipe.id = cursor.getInt(0);
            recipe.title = cursor.getString(1);
            recipe.description = cursor.getString(2);
            recipe.image = cursor.getString(3);
            recipe.favourite = cursor.getInt(4);
            recipes.add(recipe);
        }
        cursor.close();
        return recipes;
    }

    /**
     * Keeps list order. An empty list gives an empty list.
     */
    static ArrayList<Integer> ids(ArrayList<Recipe> recipes) {
        ArrayList<Integer> ids = new ArrayList<Integer>();
        for (Recipe recipe : recipes) {
            ids.add(recipe.id);
        }
        return ids;
    }

    public ArrayList<Recipe> getRecipes(String section) {
        return query("section = ?", section);
    }

    public ArrayList<Integer> getRecipeIds(String section) {
        return ids(getRecipes(section));
    }

    public Recipe getRecipe(int id, String section) {
        // get(0) throws IndexOutOfBoundsException when no recipe has this id in this section, for
        // example an id from the other section.
        return query("id = ? AND section = ?", String.valueOf(id), section).get(0);
    }

    public void addFavourite(int id, String section) {
        setFavourite(id, section, 1);
    }

    public void removeFavourite(int id, String section) {
        setFavourite(id, section, 0);
    }

    /**
     * An id and section pair that matches no row changes nothing and raises no error. Writing a
     * value the row already holds is harmless, so repeated add or remove calls give the same
     * result.
     */
    void setFavourite(int id, String section, int favourite) {
        ContentValues values = new ContentValues();
        values.put("favourite", favourite);
        db.update("recipe", values, "id = ? AND section = ?", new String[]{String.valueOf(id), section});
    }

    public ArrayList<Recipe> getFavouriteRecipes(String section) {
        return query("section = ? AND favourite = 1", section);
    }

    public ArrayList<Integer> getFavouriteIds(String section) {
        return ids(getFavouriteRecipes(section));
    }

    /**
     * One entry per section that has favourites: the section's title and first favourite's image,
     * with the section name as its description.
     */
    public ArrayList<Recipe> getFavouriteGroups() {
        ArrayList<Recipe> groups = new ArrayList<Recipe>();
        // Sections are visited punjabi then chinese, so when both have favourites the chinese
        // group comes second.
        for (String section : new String[]{"punjabi", "chinese"}) {
            ArrayList<Recipe> favourites = getFavouriteRecipes(section);
            if (!favourites.isEmpty()) {
                // The group reuses the first favourite's object, keeping its id, image and
                // favourite flag, and overwrites only the title and description. query builds
                // fresh objects on each call, so no other list sees the change.
                Recipe group = favourites.get(0);
                group.title = context.getString(section.equals("punjabi") ? R.string.title_punjabi : R.string.title_chinese);
                group.description = section;
                groups.add(group);
            }
        }
        return groups;
    }

    public boolean hasPunjabiFavourites() {
        return !getFavouriteIds("punjabi").isEmpty();
    }

    public boolean hasChineseFavourites() {
        return !getFavouriteIds("chinese").isEmpty();
    }
}

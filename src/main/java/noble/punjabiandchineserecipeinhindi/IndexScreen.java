/*
 * Shows a grid of recipes chosen by the shared AppConfig state: category picks Punjabi, Chinese or
 * favourites, and section selects the database set. For favourites, favCategory decides the
 * section and writes it back to AppConfig.section, which ScrollingScreen then uses. A tap passes
 * the list size and grid position to ScrollingScreen. Back goes to HomeScreen or, while favourites
 * still exist, to FavIndexScreen. A ScreenTracker built per category handles navigation and
 * lifecycle events.
 */
package noble.punjabiandchineserecipeinhindi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import app.support.AppConfig;
import adapter.RecipeAdapter;
import tracking.ScreenTracker;

import java.util.ArrayList;

public class IndexScreen extends BaseActivity {

    TextView titleView;
    ScreenTracker tracker;
    RecipeDatabase recipeDb;
    GridView gridView;
    ArrayList<Recipe> recipes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.index_screen);

        recipeDb = new RecipeDatabase(getActivity());
        // The screen cannot work without its database, so a failure to open it stops here.
        try {
            recipeDb.createDatabase();
            recipeDb.openDatabase();
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
        // Stays empty if category matches none of the branches below, which gives an empty grid.
        recipes = new ArrayList<Recipe>();

        // Views must be bound before the branches below set the title.
        bindViews();
        // Punjabi and Chinese both load by the current section. Only the title differs.
        if (AppConfig.category.equalsIgnoreCase("punjabi")) {
            recipes = recipeDb.getRecipes(AppConfig.section);
            titleView.setText(getResources().getString(R.string.title_punjabi));
        } else if (AppConfig.category.equalsIgnoreCase("chinese")) {
            recipes = recipeDb.getRecipes(AppConfig.section);
            titleView.setText(getResources().getString(R.string.title_chinese));
        } else if (AppConfig.category.equals("fav")) {
            titleView.setText(getResources().getString(R.string.title_fav));
            // Any favCategory other than punjabi, ignoring case, falls to chinese. For example,
            // "Punjabi" sets section to "punjabi" and "Chinese" sets it to "chinese".
            if (AppConfig.favCategory.equalsIgnoreCase("punjabi")) {
                AppConfig.section = "punjabi";
                recipes = recipeDb.getFavouriteRecipes(AppConfig.section);
            } else {
                AppConfig.section = "chinese";
                recipes = recipeDb.getFavouriteRecipes(AppConfig.section);
            }
        }

        gridView.setAdapter(new RecipeAdapter(getActivity(), recipes));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), ScrollingScreen.class);
                // size is the list length and id is the grid position, not a database id.
                // ScrollingScreen uses id as an index into its own id list for the section.
                intent.putExtra("size", recipes.size());
                intent.putExtra("id", position);
                openScreen(intent);
            }
        });

        initTracker();
    }

    void initTracker() {
        // The tracker names match the three category branches in onCreate.
        if (AppConfig.category.equalsIgnoreCase("punjabi")) {
            tracker = new ScreenTracker(this, "PunjabiIndexScreen", ScreenTracker.PUNJABI_INDEX_SCREEN);
        } else if (AppConfig.category.equalsIgnoreCase("chinese")) {
            tracker = new ScreenTracker(this, "ChineseIndexScreen", ScreenTracker.CHINESE_INDEX_SCREEN);
        } else if (AppConfig.category.equals("fav")) {
            tracker = new ScreenTracker(this, "FavIndexScreen", ScreenTracker.FAV_INDEX_SCREEN);
        }
    }

    void bindViews() {
        titleView = findViewById(R.id.txt_title);
        gridView = findViewById(R.id.index_grid);
    }

    void openScreen(Intent intent) {
        tracker.goForward(intent);
    }

    void navigateBack(Intent intent) {
        tracker.goBack(intent);
    }

    @Override
    public void onBackPressed() {

        // Favourites mode returns to FavIndexScreen only while either section still has
        // favourites. Otherwise it goes straight to HomeScreen.
        if (AppConfig.category.equalsIgnoreCase("fav")) {
            if (!recipeDb.hasChineseFavourites() && !recipeDb.hasPunjabiFavourites()) {
                navigateBack(new Intent(getActivity(), HomeScreen.class));
            } else {
                navigateBack(new Intent(getActivity(), FavIndexScreen.class));
            }
        } else {
            navigateBack(new Intent(getActivity(), HomeScreen.class));
        }
    }

    @Override
    protected void onPause() {
        tracker.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        tracker.onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        tracker.onDestroy();
        recipeDb.close();
        super.onDestroy();
    }

    /**
     * Starting fragment fed into the helper chain in AppConfig.getKey.
     */
    public static String getPackagePrefix() {
        return "noble.";
    }
}

/*
 * Lists the favourite groups from the recipe database in a grid. Tapping one stores its
 * description in AppConfig.favCategory and moves forward to IndexScreen, which reads that value to
 * pick which favourites to show. Navigation goes through a ScreenTracker, which also receives the
 * pause, resume and destroy callbacks. Back returns to HomeScreen.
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

public class FavIndexScreen extends BaseActivity {

    RecipeDatabase recipeDb;
    TextView titleView;
    GridView gridView;
    ScreenTracker tracker;
    ArrayList<Recipe> favourites;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.index_screen);

        recipeDb = new RecipeDatabase(getActivity());
        // The database is created before it is opened, in the same order IndexScreen uses.
        recipeDb.createDatabase();
        recipeDb.openDatabase();
        favourites = new ArrayList<Recipe>();

        titleView = findViewById(R.id.txt_title);
        gridView = findViewById(R.id.index_grid);
        // Replaces the empty list built above. The grid is bound to this list, and clicks index
        // into it by position.
        favourites = recipeDb.getFavouriteGroups();
        titleView.setText(getResources().getString(R.string.title_fav));
        gridView.setAdapter(new RecipeAdapter(getActivity(), favourites));

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), IndexScreen.class);
                // Must be set before the intent starts, since IndexScreen reads favCategory in its
                // onCreate.
                AppConfig.favCategory = favourites.get(position).getDescription();
                openScreen(intent);
            }
        });

        // The tracker is built last. openScreen and the lifecycle overrides below all dereference
        // it.
        initTracker();

    }

    void initTracker() {
        tracker = new ScreenTracker(this, "FavMainScreen", ScreenTracker.FAV_MAIN_SCREEN);
    }

    void openScreen(Intent intent) {
        tracker.goForward(intent);
    }

    void navigateBack(Intent intent) {
        tracker.goBack(intent);
    }

    @Override
    public void onBackPressed() {
        navigateBack(new Intent(getActivity(), HomeScreen.class));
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
        // The tracker is torn down and the database closed before the superclass call.
        tracker.onDestroy();
        recipeDb.close();
        super.onDestroy();
    }
}

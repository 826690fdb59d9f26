/*
 * Shows one recipe at a time with a collapsing toolbar title and image, and lets the user step
 * through the section's recipes, toggle favourite, resize the text and share it. onCreate opens
 * the database, reads the starting grid index, loads the recipe ids for AppConfig.section (only
 * favourite ids in fav mode), then loads the recipe at that index. Button taps dispatch on view
 * id. next and prev move position within recipeIds and reload. Text size is shared through
 * AppConfig.textSize and persisted with PrefsHelper.
 */
package noble.punjabiandchineserecipeinhindi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.support.AppConfig;
import app.support.FontLoader;
import app.support.PrefsHelper;
import app.support.Toaster;
import tracking.ScreenTracker;

import java.util.ArrayList;

public class ScrollingScreen extends AppCompatActivity {

    RecipeDatabase recipeDb;
    TextView titleView, descView;
    Recipe recipe;
    /**
     * recipeId is the database id being shown and position is its index in recipeIds. recipeCount
     * is the list size noted after the last load, which next uses to notice a shrunken favourites
     * list.
     */
    int recipeId, position, recipeCount;
    CollapsingToolbarLayout collapsingToolbar;
    /**
     * Ids for AppConfig.section, or only its favourite ids in fav mode. position indexes into this
     * list.
     */
    ArrayList<Integer> recipeIds;
    ImageView imageTitle, prevButton, nextButton, zoomInButton, zoomOutButton, shareButton;
    FloatingActionButton favButton;
    ScreenTracker tracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scrolling_screen);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        recipeDb = new RecipeDatabase(this);
        recipeDb.createDatabase();
        recipeDb.openDatabase();
        recipeIds = new ArrayList<Integer>();

        // Blank placeholder, so loadRecipe still has a recipe to read from if the first getRecipe
        // call throws.
        recipe = new Recipe();
        bindViews();

        // The grid index sent by IndexScreen, defaulting to 0.
        position = getIntent().getIntExtra("id", 0);

        // Order matters: setupViews needs the bound views, loadRecipe needs recipeIds filled by
        // loadRecipeList, and recipeCount is read after the list exists.
        setupViews();
        loadRecipeList();
        loadRecipe();
        recipeCount = recipeIds.size();

        initTracker();
    }

    void initTracker() {
        if (AppConfig.category.equalsIgnoreCase("punjabi")) {
            tracker = new ScreenTracker(this, "PunjabiDescScreen", ScreenTracker.PUNJABI_DESC_SCREEN);
        } else if (AppConfig.category.equalsIgnoreCase("chinese")) {
            tracker = new ScreenTracker(this, "ChineseDescScreen", ScreenTracker.CHINESE_DESC_SCREEN);
        } else if (AppConfig.category.equals("fav")) {
            tracker = new ScreenTracker(this, "FavDescScreen", ScreenTracker.FAV_DESC_SCREEN);
        }
    }

    void bindViews() {
        collapsingToolbar = findViewById(R.id.toolbar_layout);
        titleView = findViewById(R.id.txt_title);
        descView = findViewById(R.id.desc_txt_text);
        imageTitle = findViewById(R.id.img_title);
        prevButton = findViewById(R.id.prev);
        nextButton = findViewById(R.id.next);
        zoomInButton = findViewById(R.id.zoomin);
        zoomOutButton = findViewById(R.id.zoomout);
        shareButton = findViewById(R.id.share);
        favButton = findViewById(R.id.fav);
    }

    void setupViews() {
        collapsingToolbar.setBackgroundColor(getResources().getColor(R.color.colorCollepsBack));
        collapsingToolbar.setCollapsedTitleTypeface(FontLoader.loadTypeface(this));
        collapsingToolbar.setExpandedTitleTypeface(FontLoader.loadTypeface(this));
        collapsingToolbar.setExpandedTitleTextAppearance(R.style.expandText);
        collapsingToolbar.setCollapsedTitleGravity(Gravity.CENTER);
        collapsingToolbar.setCollapsedTitleTextAppearance(R.style.collepsText);
        // Each button gets its own listener instance, and all of them share the switch on view id.
        favButton.setOnClickListener(createClickListener());
        prevButton.setOnClickListener(createClickListener());
        nextButton.setOnClickListener(createClickListener());
        zoomInButton.setOnClickListener(createClickListener());
        zoomOutButton.setOnClickListener(createClickListener());
        shareButton.setOnClickListener(createClickListener());
        // Starts at 21 when nothing is saved. From 21, zoom steps of 2 keep the size between 19
        // and 31.
        AppConfig.textSize = PrefsHelper.loadInt(getHostActivity(), "textsize", 21);
        applyTextSize();
    }

    void loadRecipe() {

        // Maps position to a database id first. A position past the list end makes ArrayList.get
        // throw.
        fetchRecipeId();
        // If getRecipe throws, the trace is printed and recipe keeps its previous value, so the
        // views below show that recipe again.
        try {
            recipe = recipeDb.getRecipe(recipeId, AppConfig.section);
        } catch (Exception e) {
            e.printStackTrace();
        }
        collapsingToolbar.setTitle(recipe.getTitle());
        // The image field names a drawable resource, looked up in this package by name at run
        // time.
        collapsingToolbar.setBackground(getResources().getDrawable(getResources().getIdentifier(recipe.getImage(), "drawable", getPackageName())));
        descView.setText(recipe.getDescription());

        if (recipe.getFavourite() == 1) {
            showFavorited();
        } else {
            showUnfavorited();
        }

        // The header image is set only when category or favCategory is arati, ignoring case.
        if (AppConfig.category.equalsIgnoreCase("arati") || AppConfig.favCategory.equalsIgnoreCase("arati")) {
            imageTitle.setImageDrawable(getResources().getDrawable(getResources().getIdentifier(recipe.getImage(), "drawable", getPackageName())));
        }
    }

    /**
     * Second step of the key chain in AppConfig.getKey, after the package prefix.
     */
    public static String appendPunja(String myString) {
        return myString.concat("punja");
    }

    View.OnClickListener createClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.fav:

                        // The database is updated first, then the in-memory flag, so the next tap
                        // on the same recipe takes the other branch.
                        if (recipe.getFavourite() == 0) {
                            recipeDb.addFavourite(recipe.getId(), AppConfig.section);
                            Toaster.showToast(getHostActivity(), getResources().getString(R.string.add_to_fav));
                            recipe.setFavourite(1);
                            showFavorited();
                        } else {
                            recipeDb.removeFavourite(recipe.getId(), AppConfig.section);
                            Toaster.showToast(getHostActivity(), getResources().getString(R.string.remove_from_fav));
                            recipe.setFavourite(0);
                            showUnfavorited();
                        }
                        break;
                    case R.id.next:
                        // Moves only while a next index exists. At the last recipe, the button is
                        // greyed and a toast is shown.
                        if (position + 1 < recipeIds.size()) {
                            position++;
                            loadRecipe();
                            showPrevEnabled();

                            // In favourites mode, the id list is reloaded after the move, so
                            // favourites removed meanwhile drop out.
                            if (AppConfig.category.equalsIgnoreCase("fav"))
                                loadRecipeList();

                            // If the reload shrank the list, position steps back one to keep
                            // pointing at the same recipe. Example: with ids [5, 8, 9] at position
                            // 0, recipe 5 is unfavourited and next is tapped. Position 1 loads id
                            // 8, the reload gives [8, 9], so recipeCount becomes 2 and position
                            // becomes 0, which is id 8 in the new list.
                            if (recipeCount > recipeIds.size()) {
                                recipeCount = recipeIds.size();
                                position = position - 1;
                            }

                        } else {
                            showNextDisabled();
                            Toaster.showToast(getHostActivity(), getResources().getString(R.string.last_recipe));
                        }
                        break;
                    case R.id.prev:
                        // Moving back reloads the fav list as next does but only refreshes
                        // recipeCount. position keeps the index just used.
                        if (position > 0) {
                            position--;
                            loadRecipe();
                            showNextEnabled();
                            if (AppConfig.category.equalsIgnoreCase("fav"))
                                loadRecipeList();
                            recipeCount = recipeIds.size();
                        } else {
                            showPrevDisabled();
                            Toaster.showToast(getHostActivity(), getResources().getString(R.string.first_recipe));
                        }
                        break;
                    case R.id.zoomin:
                        // Grows by 2 while under 31. From 21 the steps are 23, 25, 27, 29 and 31,
                        // and at 31 the button shows disabled. Each change is applied at once and
                        // saved under textsize.
                        if (AppConfig.textSize < 31) {
                            AppConfig.textSize += 2;
                            applyTextSize();
                            PrefsHelper.saveInt(getHostActivity(), "textsize", AppConfig.textSize);
                            showZoomOutEnabled();
                        } else {
                            showZoomInDisabled();
                        }
                        break;
                    case R.id.zoomout:
                        // Shrinks by 2 while above 19, so from 21 one tap reaches 19 and the next
                        // only greys the button.
                        if (AppConfig.textSize > 19) {
                            AppConfig.textSize -= 2;
                            applyTextSize();
                            PrefsHelper.saveInt(getHostActivity(), "textsize", AppConfig.textSize);
                            showZoomInEnabled();
                        } else {
                            showZoomOutDisabled();
                        }
                        break;
                    case R.id.share:
                        // Title and description are shared as one text, separated by a blank line.
                        Toaster.shareText(getHostActivity(), recipe.getTitle() + "\n\n" + recipe.getDescription());
                        break;
                }
            }
        };
    }

    void applyTextSize() {
        // A bare number passed to setTextSize is taken as scaled pixels (sp).
        descView.setTextSize(AppConfig.textSize);
    }

    void fetchRecipeId() {
        recipeId = recipeIds.get(position);
    }

    void loadRecipeList() {
        // Replaces recipeIds with a fresh list on each call. position is not adjusted here.
        if (AppConfig.category.equals("fav"))
            recipeIds = recipeDb.getFavouriteIds(AppConfig.section);
        else
            recipeIds = recipeDb.getRecipeIds(AppConfig.section);
    }

    /**
     * Every exit from this screen, including the one to IndexScreen, goes through the tracker's
     * goBack.
     */
    void openScreen(Intent intent) {
        tracker.goBack(intent);
    }

    @Override
    public void onBackPressed() {
        // In fav mode, back returns to IndexScreen while the current favCategory still has
        // favourites. It goes to FavIndexScreen if only the other section has some, and to
        // HomeScreen if none remain. Other categories return to IndexScreen.
        if (AppConfig.category.equalsIgnoreCase("fav")) {
            if (recipeDb.hasPunjabiFavourites() || recipeDb.hasChineseFavourites()) {
                if (AppConfig.favCategory.equalsIgnoreCase("punjabi") && recipeDb.hasPunjabiFavourites()) {
                    openScreen(new Intent(getHostActivity(), IndexScreen.class));
                } else if (AppConfig.favCategory.equalsIgnoreCase("chinese") && recipeDb.hasChineseFavourites()) {
                    openScreen(new Intent(getHostActivity(), IndexScreen.class));
                } else {
                    openScreen(new Intent(getHostActivity(), FavIndexScreen.class));
                }
            } else {
                openScreen(new Intent(getHostActivity(), HomeScreen.class));
            }
        } else {
            openScreen(new Intent(getHostActivity(), IndexScreen.class));
        }
    }

    void showUnfavorited() {
        favButton.setImageDrawable(getResources().getDrawable(R.drawable.fav1));
    }

    void showFavorited() {
        favButton.setImageDrawable(getResources().getDrawable(R.drawable.fav0));
    }

    /**
     * Each prev, next and zoom button swaps between its plain icon and a v_ variant for the
     * unavailable state.
     */
    void showPrevEnabled() {
        prevButton.setImageDrawable(getResources().getDrawable(R.drawable.prev));
    }

    void showPrevDisabled() {
        prevButton.setImageDrawable(getResources().getDrawable(R.drawable.v_prev));
    }

    void showNextEnabled() {
        nextButton.setImageDrawable(getResources().getDrawable(R.drawable.next));
    }

    void showNextDisabled() {
        nextButton.setImageDrawable(getResources().getDrawable(R.drawable.v_next));
    }

    void showZoomInEnabled() {
        zoomInButton.setImageDrawable(getResources().getDrawable(R.drawable.zoomin));
    }

    void showZoomInDisabled() {
        zoomInButton.setImageDrawable(getResources().getDrawable(R.drawable.v_zoomin));
    }

    void showZoomOutEnabled() {
        zoomOutButton.setImageDrawable(getResources().getDrawable(R.drawable.zoomout));
    }

    void showZoomOutDisabled() {
        zoomOutButton.setImageDrawable(getResources().getDrawable(R.drawable.v_zoomout));
    }

    @Override
    protected void onPause() {
        // Tracker hooks run before the superclass calls on pause and resume, as in the two index
        // screens.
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
        // Tracker first, then the database, which stays open for the whole life of the screen.
        tracker.onDestroy();
        recipeDb.close();
        super.onDestroy();
    }

    /**
     * Lets the anonymous click listener reach this activity, where this would mean the listener.
     */
    Activity getHostActivity() {
        return this;
    }
}

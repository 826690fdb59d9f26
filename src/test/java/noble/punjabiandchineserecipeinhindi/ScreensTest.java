/*
 * Robolectric tests drive the real activities through clicks and back presses, checking which
 * screen each one hands on to, what it shows and what the database keeps. Screens share state
 * through AppConfig's static category, section and favCategory fields. reset clears these before
 * each test, and the helpers set them before opening a screen. open brings an activity up through
 * its lifecycle, read opens ScrollingScreen at a list position, and opened checks the next started
 * activity. Several tests rely on each section holding three recipes, which the index test
 * asserts.
 */
package noble.punjabiandchineserecipeinhindi;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.support.AppConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's jobs, one test each, through the real screens; then the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * The test application supplies the launch intent, the resources and the context for a
     * directly built RecipeDatabase.
     */
    Application app = RuntimeEnvironment.getApplication();

    @Before
    public void reset() {
        // AppConfig's fields are static and outlive any screen, so clearing them keeps one test's
        // choices from steering the next.
        AppConfig.category = AppConfig.section = AppConfig.favCategory = "";
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup runs create, start, post-create, resume and visible, so the activity returned is
        // in its resumed state.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static ScrollingScreen read(String category, String section, int position) {
        AppConfig.category = category;
        AppConfig.section = section;
        // The id extra carries a list position: in readingStepsThroughSectionAndStopsAtEnds,
        // position 0 shows recipes.get(0).
        return open(ScrollingScreen.class, new Intent().putExtra("id", position));
    }

    /** The screen that the activity opened, checking that it closed itself as it handed on. */
    static Intent opened(Activity activity, Class<?> screen) {
        // getNextStartedActivity removes the intent from the shadow's queue, so each call sees the
        // next start. If nothing was started, it returns null and getComponent throws.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        return intent;
    }

    String toast() {
        // Idling the main looper runs pending posted work before the latest toast's text is read.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    static int resource(Drawable drawable) {
        // Robolectric records the resource id each drawable was built from, so tests compare the
        // images that views show by id.
        return shadowOf(drawable).getCreatedFromResId();
    }

    static String title(ScrollingScreen screen) {
        return screen.collapsingToolbar.getTitle().toString();
    }

    @Test
    public void startOpensEachChoice() {
        // The launcher intent is resolved from the package itself, which checks that HomeScreen is
        // the entry point.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(HomeScreen.class.getName(), launch.getComponent().getClassName());
        String[] tags = {"punjabi", "chinese", "fav"};
        Class<?>[] screens = {IndexScreen.class, IndexScreen.class, FavIndexScreen.class};
        for (int i = 0; i < 3; i++) {
            // A fresh HomeScreen is opened for each tag, because choose finishes the screen after
            // starting the next one.
            HomeScreen home = open(HomeScreen.class, launch);
            // Buttons are found by the same tag that choose reads as the category.
            home.getWindow().getDecorView().findViewWithTag(tags[i]).performClick();
            opened(home, screens[i]);
            assertEquals(tags[i], AppConfig.category);
        }
        // The fav tag leaves section untouched, so after the loop section still holds the last
        // non-fav tag, chinese.
        assertEquals("chinese", AppConfig.section);
    }

    @Test
    public void indexShowsSectionAndOpensTappedRecipe() {
        String[] sections = {"punjabi", "chinese"};
        int[] titles = {R.string.title_punjabi, R.string.title_chinese};
        for (int i = 0; i < 2; i++) {
            AppConfig.category = AppConfig.section = sections[i];
            IndexScreen index = open(IndexScreen.class, new Intent());
            assertEquals(app.getString(titles[i]), index.titleView.getText().toString());
            assertEquals(3, index.gridView.getAdapter().getCount());
            Recipe third = index.recipes.get(2);
            // Looking the third item up by id returns the same title, which ties the grid's list
            // to the database.
            assertEquals(third.getTitle(), index.recipeDb.getRecipe(third.getId(), sections[i]).getTitle());
            // With no recycled cell, the adapter builds a fresh one, and its title view must carry
            // the third recipe's title.
            View cell = index.gridView.getAdapter().getView(2, null, index.gridView);
            assertEquals(third.getTitle(), ((TextView) cell.findViewById(R.id.cell_title)).getText().toString());

            // Position 2 acts as a tap on the third cell. The intent it starts is then opened as a
            // real ScrollingScreen.
            index.gridView.performItemClick(null, 2, 2);
            ScrollingScreen screen = open(ScrollingScreen.class, opened(index, ScrollingScreen.class));
            assertEquals(third.getTitle(), title(screen));
        }
    }

    @Test
    public void readingStepsThroughSectionAndStopsAtEnds() {
        ScrollingScreen screen = read("chinese", "chinese", 0);
        ArrayList<Recipe> recipes = screen.recipeDb.getRecipes("chinese");
        assertEquals(recipes.get(0).getTitle(), title(screen));
        assertEquals(recipes.get(0).getDescription(), screen.descView.getText().toString());
        assertEquals(app.getResources().getIdentifier(recipes.get(0).getImage(), "drawable", app.getPackageName()),
                resource(screen.collapsingToolbar.getBackground()));

        // At position 0, prev has nowhere to go: a first_recipe toast appears and prev's icon
        // becomes v_prev.
        screen.prevButton.performClick();
        assertEquals(app.getString(R.string.first_recipe), toast());
        assertEquals(R.drawable.v_prev, resource(screen.prevButton.getDrawable()));
        // Two nexts go from 0 to 1 to 2, the last recipe, where prev's icon returns to prev. A
        // third next toasts last_recipe, sets next's icon to v_next and leaves position 2 showing.
        screen.nextButton.performClick();
        screen.nextButton.performClick();
        assertEquals(recipes.get(2).getTitle(), title(screen));
        assertEquals(R.drawable.prev, resource(screen.prevButton.getDrawable()));
        screen.nextButton.performClick();
        assertEquals(app.getString(R.string.last_recipe), toast());
        assertEquals(R.drawable.v_next, resource(screen.nextButton.getDrawable()));
        assertEquals(recipes.get(2).getTitle(), title(screen));
    }

    @Test
    public void zoomStepsByTwoWithinBoundsAndIsKept() {
        ScrollingScreen screen = read("punjabi", "punjabi", 0);
        // Text starts at 21 and each zoom-in adds 2. Six clicks would give 33, but it stops at 31,
        // so only five take effect and the button shows v_zoomin.
        assertEquals(21, screen.descView.getTextSize(), 0);
        for (int i = 0; i < 6; i++) {
            screen.zoomInButton.performClick();
        }
        assertEquals(31, screen.descView.getTextSize(), 0);
        assertEquals(R.drawable.v_zoomin, resource(screen.zoomInButton.getDrawable()));
        // One zoom-out leaves 29. The next screen, at another position, opens at 29, so the size
        // carries across screens.
        screen.zoomOutButton.performClick();

        ScrollingScreen again = read("punjabi", "punjabi", 1);
        assertEquals(29, again.descView.getTextSize(), 0);
        // From 29, six zoom-outs would reach 17, but the floor of 19 stops it after five and the
        // button shows v_zoomout.
        for (int i = 0; i < 6; i++) {
            again.zoomOutButton.performClick();
        }
        assertEquals(19, again.descView.getTextSize(), 0);
        assertEquals(R.drawable.v_zoomout, resource(again.zoomOutButton.getDrawable()));
    }

    @Test
    public void shareSendsTitleAndTextThroughChooser() {
        ScrollingScreen screen = read("punjabi", "punjabi", 1);
        screen.shareButton.performClick();
        // The share click must start a chooser wrapping an ACTION_SEND intent whose text is the
        // title, a blank line, then the description.
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(screen.recipe.getTitle() + "\n\n" + screen.recipe.getDescription(),
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void favouritesAreKeptListedAndRead() {
        ScrollingScreen screen = read("chinese", "chinese", 1);
        // The first click adds the recipe, with the add_to_fav toast and the fav0 icon. The second
        // click removes it, with remove_from_fav and fav1, leaving no chinese favourites. The
        // third click adds it back.
        screen.favButton.performClick();
        assertEquals(app.getString(R.string.add_to_fav), toast());
        assertEquals(R.drawable.fav0, resource(screen.favButton.getDrawable()));
        screen.favButton.performClick();
        assertEquals(app.getString(R.string.remove_from_fav), toast());
        assertEquals(R.drawable.fav1, resource(screen.favButton.getDrawable()));
        assertTrue(screen.recipeDb.getFavouriteIds("chinese").isEmpty());
        screen.favButton.performClick();
        // Punjabi positions 0 and 2 are added as well, so both sections now have favourites.
        for (int position : new int[]{0, 2}) {
            read("punjabi", "punjabi", position).favButton.performClick();
        }

        AppConfig.category = "fav";
        FavIndexScreen groups = open(FavIndexScreen.class, new Intent());
        // There are two groups, punjabi first, and a group's description carries its section name.
        assertEquals(2, groups.gridView.getAdapter().getCount());
        assertEquals("punjabi", groups.favourites.get(0).getDescription());
        // Tapping the punjabi group sets section and opens IndexScreen listing just the two
        // punjabi favourites.
        groups.gridView.performItemClick(null, 0, 0);
        IndexScreen index = open(IndexScreen.class, opened(groups, IndexScreen.class));
        assertEquals("punjabi", AppConfig.section);
        assertEquals(2, index.recipes.size());

        // Next moves from the first favourite to the second, skipping the unfavoured position 1.
        // Back then returns to the favourites list.
        index.gridView.performItemClick(null, 0, 0);
        ScrollingScreen favourite = open(ScrollingScreen.class, opened(index, ScrollingScreen.class));
        assertEquals(index.recipes.get(0).getTitle(), title(favourite));
        favourite.nextButton.performClick();
        assertEquals(index.recipes.get(1).getTitle(), title(favourite));
        favourite.onBackPressed();
        opened(favourite, IndexScreen.class);
    }

    /** Back from a favourite: its section's list while it has favourites, else the groups, else home. */
    @Test
    public void backFromFavouriteFollowsWhatIsLeft() {
        // Each section gets one favourite, at position 0.
        read("punjabi", "punjabi", 0).favButton.performClick();
        read("chinese", "chinese", 0).favButton.performClick();
        AppConfig.favCategory = "punjabi";
        ScrollingScreen screen = read("fav", "punjabi", 0);
        // Removing the only punjabi favourite leaves chinese with one, so back goes to the groups
        // screen.
        screen.favButton.performClick();
        screen.onBackPressed();
        opened(screen, FavIndexScreen.class);

        AppConfig.favCategory = "chinese";
        screen = read("fav", "chinese", 0);
        // Once no favourites are left in either section, back goes home. An IndexScreen opened for
        // fav with none left also goes home on back.
        screen.favButton.performClick();
        screen.onBackPressed();
        opened(screen, HomeScreen.class);
        AppConfig.category = "fav";
        IndexScreen index = open(IndexScreen.class, new Intent());
        index.onBackPressed();
        opened(index, HomeScreen.class);
    }

    /** Unfavouriting while reading favourites shrinks the list; next still reaches each one left. */
    @Test
    public void nextFollowsShrunkFavouriteList() {
        for (int position = 0; position < 3; position++) {
            read("punjabi", "punjabi", position).favButton.performClick();
        }
        AppConfig.favCategory = "punjabi";
        ScrollingScreen screen = read("fav", "punjabi", 0);
        // The favourites are read before the first one is removed, so these indexes still refer to
        // the original three.
        ArrayList<Recipe> favourites = screen.recipeDb.getFavouriteRecipes("punjabi");
        // After the shown first favourite is removed, next reaches the second and then the third
        // of the original list and then toasts last_recipe. Prev returns to the second.
        screen.favButton.performClick();
        screen.nextButton.performClick();
        assertEquals(favourites.get(1).getTitle(), title(screen));
        screen.nextButton.performClick();
        assertEquals(favourites.get(2).getTitle(), title(screen));
        screen.nextButton.performClick();
        assertEquals(app.getString(R.string.last_recipe), toast());
        screen.prevButton.performClick();
        assertEquals(favourites.get(1).getTitle(), title(screen));
    }

    /** ScrollingScreen indexes the id list by the grid's position, so both orders must agree. */
    @Test
    public void recipesAndIdsShareOneOrder() {
        RecipeDatabase db = new RecipeDatabase(app);
        // Built outside any screen, so it is created before it is opened, as the helper requires.
        db.createDatabase();
        db.openDatabase();
        for (String section : new String[]{"punjabi", "chinese"}) {
            ArrayList<Integer> ids = db.getRecipeIds(section);
            assertEquals(RecipeDatabase.ids(db.getRecipes(section)), ids);
            // Adding position 2 before position 0 shows that favourites are listed by id and not
            // by the order they were added: the first favourite id is ids.get(0).
            db.addFavourite(ids.get(2), section);
            db.addFavourite(ids.get(0), section);
            assertEquals(db.getFavouriteIds(section), RecipeDatabase.ids(db.getFavouriteRecipes(section)));
            assertEquals(ids.get(0), db.getFavouriteIds(section).get(0));
        }
        assertTrue(db.hasPunjabiFavourites() && db.hasChineseFavourites());
        // Both sections have favourites, so the groups come punjabi then chinese.
        assertEquals("chinese", db.getFavouriteGroups().get(1).getDescription());
    }
}

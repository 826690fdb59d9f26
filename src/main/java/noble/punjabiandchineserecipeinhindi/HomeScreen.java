package noble.punjabiandchineserecipeinhindi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.support.AppConfig;

/**
 * The launcher: its buttons carry the category as their tag.
 */
public class HomeScreen extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_screen);
    }

    /**
     * Opens FavIndexScreen for "fav", else IndexScreen for the chosen section.
     */
    public void choose(View view) {
        AppConfig.category = (String) view.getTag();
        Class<?> screen = FavIndexScreen.class;
        if (!AppConfig.category.equals("fav")) {
            AppConfig.section = AppConfig.category;
            screen = IndexScreen.class;
        }
        startActivity(new Intent(getActivity(), screen));
        finish();
    }
}

/*
 * Binds each Recipe in the list to one grid cell, reusing a cell view when the grid passes one
 * back and inflating recipe_cell otherwise. The title goes into the cell's text view. The image is
 * found at display time by looking up the recipe's image string as a drawable name in the app's
 * package.
 */
package adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import noble.punjabiandchineserecipeinhindi.R;
import noble.punjabiandchineserecipeinhindi.Recipe;

import java.util.ArrayList;

/**
 * One grid cell per recipe: its image and title.
 */
public class RecipeAdapter extends ArrayAdapter<Recipe> {

    public RecipeAdapter(Activity activity, ArrayList<Recipe> recipes) {
        // The layout id given to the superclass is not used for rendering, because getView
        // inflates recipe_cell itself.
        super(activity, R.layout.recipe_cell, recipes);
    }

    @Override
    public View getView(int position, View cell, ViewGroup parent) {
        Context context = getContext();
        if (cell == null) {
            // Inflating with attachToRoot false lets the grid add the cell itself, while parent
            // still supplies the layout params.
            cell = LayoutInflater.from(context).inflate(R.layout.recipe_cell, parent, false);
        }
        // getIdentifier returns 0 when no drawable has that name.
        Recipe recipe = getItem(position);
        ((TextView) cell.findViewById(R.id.cell_title)).setText(recipe.getTitle());
        ((ImageView) cell.findViewById(R.id.cell_image)).setImageResource(
                context.getResources().getIdentifier(recipe.getImage(), "drawable", context.getPackageName()));
        return cell;
    }

    /**
     * Key fragment used by AppConfig.getKey(), applied after Recipe.extendKeyHead.
     */
    public static String extendKeyBody(String myString) {
        return myString.concat("body");
    }
}

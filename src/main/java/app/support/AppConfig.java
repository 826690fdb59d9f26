/*
 * Shared, mutable screen state lives in these static fields. Screens set category, section and
 * favCategory before starting another screen, which reads them in onCreate.
 */
package app.support;

import noble.punjabiandchineserecipeinhindi.IndexScreen;
import noble.punjabiandchineserecipeinhindi.Recipe;
import noble.punjabiandchineserecipeinhindi.ScrollingScreen;
import adapter.RecipeAdapter;

public class AppConfig {

    public static int textSize;

    public static String section = "", language = "",category = "",favCategory = "",query = "";

    public static String keyPrefix = "Pef_ABC";

    // Assembles a string from fragments held by several classes.
    public static String getKey(){
        // Calls run innermost first, so the package prefix is extended step by step and
        // appendHindi adds the final piece.
        return PrefsHelper.appendHindi(AesDecryptor.appendSalt(Recipe.extendKeyTail(RecipeAdapter.extendKeyBody(Recipe.extendKeyHead(ScrollingScreen.appendPunja(IndexScreen.getPackagePrefix()))))));
    }
}

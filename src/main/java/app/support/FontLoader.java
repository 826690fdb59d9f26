/*
 * Loads the shruti.ttf typeface from assets. If loading throws, the trace is printed and null is
 * returned.
 */
package app.support;

import android.content.Context;
import android.graphics.Typeface;

public class FontLoader {

    public static Typeface loadTypeface(Context context){

        Typeface tf = null;

        try {

            tf = Typeface.createFromAsset(context.getAssets(), "shruti.ttf");

        } catch (Exception ee) {

            ee.printStackTrace();

        }

        return tf;

    }

}

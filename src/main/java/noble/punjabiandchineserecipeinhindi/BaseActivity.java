/*
 * Plain Activity base whose getActivity returns the instance itself, so anonymous listeners in
 * subclasses can reach it as a Context.
 */
package noble.punjabiandchineserecipeinhindi;

import android.app.Activity;
import android.os.Bundle;

public class BaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public Activity getActivity() {
        return this;
    }
}

/*
 * On a successful host lookup, passes the host to FunctionManager to update the function
 * configuration.
 */
package app.ui.listeners;

import com.obvivex.onekeyclean.activity.SettingsActivity;
import com.obvivex.onekeyclean.function.FunctionManager;
import com.obvivex.onekeyclean.function.IGetHost;

public class UpdateConfigCallback implements IGetHost {

    public UpdateConfigCallback(SettingsActivity settingsActivity) {
    }

    @Override
    public void onSuccess(String host) {
        FunctionManager.updateFunctionConfig(host);
    }

    /**
     * A failed lookup changes nothing here, so the existing configuration stays in place.
     */
    @Override
    public void onFail() {
    }

}

package factory;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.bratelor.safebrowser.scenes.BaseBrowserViewModel;
import com.bratelor.safebrowser.scenes.register.RegisterActivity;
import com.bratelor.safebrowser.scenes.register.viewmodels.ModeSelectionViewModel;
import com.bratelor.safebrowser.scenes.register.viewmodels.RegisterStatusViewModel;
import com.bratelor.safebrowser.scenes.register.viewmodels.RegisterViewModel;

/**
 * The view model of a register section, scoped to the activity so that its fragment shares it.
 * Its saved state starts from the activity's intent extras.
 */
public final class ViewModelFactory {

    public static BaseBrowserViewModel create(FragmentActivity activity, RegisterActivity.RegisterSection section) {
        final ViewModelProvider provider = new ViewModelProvider(activity);
        switch (section) {
            case Register:
                return provider.get(RegisterViewModel.class);
            case RegisterStatus:
                return provider.get(RegisterStatusViewModel.class);
            default:
                return provider.get(ModeSelectionViewModel.class);
        }
    }
}

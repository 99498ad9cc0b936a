/*
 * Wraps the module list reply so subscribers match on ExtensionModulesWrapper; a null body still
 * yields a wrapper, which is posted.
 */
package callbacks;

import java.util.List;

import net.bratelor.api.locker.models.Module;
import net.bratelor.api.locker.wrappers.ExtensionModulesWrapper;

/**
 * Posts the loaded extension modules as an ExtensionModulesWrapper.
 */
public class ExtensionModulesCallback extends ResponseCallback<List<Module>> {
    @Override
    protected Object result(List<Module> body) {
        ExtensionModulesWrapper wrapper = new ExtensionModulesWrapper();
        wrapper.data = body;
        return wrapper;
    }
}

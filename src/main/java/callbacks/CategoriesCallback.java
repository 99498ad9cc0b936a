/*
 * Wraps the category list reply so subscribers match on ApplicationCategoriesWrapper; a null body
 * still yields a wrapper, which is posted.
 */
package callbacks;

import java.util.List;

import net.bratelor.api.locker.models.Category;
import net.bratelor.api.locker.wrappers.ApplicationCategoriesWrapper;

/**
 * Posts the loaded application categories as an ApplicationCategoriesWrapper.
 */
public class CategoriesCallback extends ResponseCallback<List<Category>> {
    @Override
    protected Object result(List<Category> body) {
        ApplicationCategoriesWrapper wrapper = new ApplicationCategoriesWrapper();
        wrapper.data = body;
        return wrapper;
    }
}

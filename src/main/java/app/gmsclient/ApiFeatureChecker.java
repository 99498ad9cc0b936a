/*
 * An abstract base that passes an importance value to its superclass; subclasses decide whether
 * they match a given API object and which Feature entries it needs.
 */
package app.gmsclient;

import com.google.android.gms.common.Feature;

public abstract class ApiFeatureChecker extends com.google.android.gms.common.api.internal.zai {

    public ApiFeatureChecker(int importance){
        super(importance);
    }

    public abstract boolean matches(com.google.android.gms.common.api.internal.zabq googleApi);

    public abstract Feature[] getRequiredFeatures(com.google.android.gms.common.api.internal.zabq googleApi);

}

/*
 * Application data carried as JSON: an id, code, name, platform, a list of category values,
 * version name and code, a system-package flag, a mode and the installer package name, mapped by
 * Application$$JsonObjectMapper. No defaults are applied after parsing.
 */
package net.bratelor.api.locker.models;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.List;

@JsonObject(
        fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES
)
public class Application implements Serializable {
    /**
     * Boxed, so it stays null when missing or JSON null.
     */
    @JsonField(name = "id")
    public Long id;

    @JsonField(name = "code")
    public String code;

    @JsonField(name = "name")
    public String name;

    @JsonField(name = "os")
    public String os;

    /**
     * May hold null entries after parsing, and is null when the JSON value is not an array.
     */
    @JsonField(name = "categories")
    public List<Long> categories;

    /**
     * Package version name and code
     */
    @JsonField(name = "version_name")
    public String versionName;

    /**
     * A primitive: 0 when absent or JSON null, and always written by the mapper.
     */
    @JsonField(name = "version_code")
    public int versionCode;

    /**
     * Indicates that application is system package
     */
    @JsonField(name = "is_system")
    public boolean isSystem;

    /**
     * A primitive int with no range check in this class, and 0 when absent.
     */
    @JsonField(name = "mode")
    public int mode;

    /**
     * Application installer package name
     */
    @JsonField(name = "installer_package_name")
    public String installerPackageName;

    /**
     * Prints every field, including the full categories list.
     */
    @Override
    public String toString() {
        return new StringBuilder(getClass().getSimpleName())
                .append("{")
                .append("id: ").append(id).append(", ")
                .append("code: ").append(code).append(", ")
                .append("name: ").append(name).append(", ")
                .append("os: ").append(os).append(", ")
                .append("categories: ").append(categories).append(", ")
                .append("versionName: ").append(versionName).append(", ")
                .append("versionCode: ").append(versionCode).append(", ")
                .append("isSystem: ").append(isSystem).append(", ")
                .append("mode: ").append(mode).append(", ")
                .append("installerPackageName: ").append(installerPackageName)
                .append("}").toString();
    }
}

/*
 * Gson-mapped category with a name and its preset list, compared and hashed by both fields.
 */
package app.device;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class ToneMatchCategory {
    @SerializedName("name")
    public String name;
    @SerializedName("presets")
    public List<ToneMatchPresetInfo> presets;

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            // Either field may be null; areEqual treats two nulls as equal.
            return (other instanceof ToneMatchCategory) && Intrinsics.areEqual(this.name, ((ToneMatchCategory) other).name) && Intrinsics.areEqual(this.presets, ((ToneMatchCategory) other).presets);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String str = this.name;
        int i = 0;
        // The hash is the name hash times 31 plus the preset-list hash, each 0 when null; e.g.
        // both null gives 0.
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        List<ToneMatchPresetInfo> list = this.presets;
        if (list != null) {
            i = list.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public final String toString() {
        return "ToneMatchCategory(name=" + this.name + ", presets=" + this.presets + ")";
    }
}

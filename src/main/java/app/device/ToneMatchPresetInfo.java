/*
 * Holds one named tone-match preset made of an integer index, a name and twenty-five float
 * coefficients, laid out so Gson can read and write it from JSON whose keys differ from the Java
 * field names. The floats form one combined value plus four families of six numbered values, all
 * passed positionally to the constructors, so callers must keep argument order exactly as in the
 * parameter lists. Equality, hashing and string form cover every field, and the float comparisons
 * follow Float semantics rather than the == operator.
 */
package app.device;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class ToneMatchPresetInfo {
    @SerializedName("canonicalIndex")
    public final int id;
    /**
     * Gson's default handling of a class with no no-argument constructor creates the object
     * without running either constructor, so a preset parsed from JSON that lacks the name key can
     * hold a null name despite the constructor check; equals, hashCode and toString all tolerate
     * that.
     */
    @SerializedName("name")
    public final String name;
    /**
     * b0Combined is the single unnumbered coefficient; every family below it is numbered 1 to 6,
     * and the JSON keys keep the same numbering.
     */
    @SerializedName("B0Combined")
    public final float b0Combined;
    @SerializedName("A1Neg_1")
    public final float a1Neg_1;
    @SerializedName("A1Neg_2")
    public final float a1Neg_2;
    @SerializedName("A1Neg_3")
    public final float a1Neg_3;
    @SerializedName("A1Neg_4")
    public final float a1Neg_4;
    @SerializedName("A1Neg_5")
    public final float a1Neg_5;
    @SerializedName("A1Neg_6")
    public final float a1Neg_6;
    @SerializedName("A2Neg_1")
    public final float a2Neg_1;
    @SerializedName("A2Neg_2")
    public final float a2Neg_2;
    @SerializedName("A2Neg_3")
    public final float a2Neg_3;
    @SerializedName("A2Neg_4")
    public final float a2Neg_4;
    @SerializedName("A2Neg_5")
    public final float a2Neg_5;
    @SerializedName("A2Neg_6")
    public final float a2Neg_6;
    @SerializedName("B1Norm_1")
    public final float b1Norm_1;
    @SerializedName("B1Norm_2")
    public final float b1Norm_2;
    @SerializedName("B1Norm_3")
    public final float b1Norm_3;
    @SerializedName("B1Norm_4")
    public final float b1Norm_4;
    @SerializedName("B1Norm_5")
    public final float b1Norm_5;
    @SerializedName("B1Norm_6")
    public final float b1Norm_6;
    @SerializedName("B2Norm_1")
    public final float b2Norm_1;
    @SerializedName("B2Norm_2")
    public final float b2Norm_2;
    @SerializedName("B2Norm_3")
    public final float b2Norm_3;
    @SerializedName("B2Norm_4")
    public final float b2Norm_4;
    @SerializedName("B2Norm_5")
    public final float b2Norm_5;
    @SerializedName("B2Norm_6")
    public final float b2Norm_6;

    /**
     * All twenty-seven fields are assigned as given with no range or finiteness check, so NaN or
     * infinite coefficients are stored unchanged; only name is checked, and a null name throws.
     */
    public ToneMatchPresetInfo(int id, String name, float b0Combined, float a1Neg_1, float a1Neg_2, float a1Neg_3, float a1Neg_4, float a1Neg_5, float a1Neg_6, float a2Neg_1, float a2Neg_2, float a2Neg_3, float a2Neg_4, float a2Neg_5, float a2Neg_6, float b1Norm_1, float b1Norm_2, float b1Norm_3, float b1Norm_4, float b1Norm_5, float b1Norm_6, float b2Norm_1, float b2Norm_2, float b2Norm_3, float b2Norm_4, float b2Norm_5, float b2Norm_6) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.id = id;
        this.name = name;
        this.b0Combined = b0Combined;
        this.a1Neg_1 = a1Neg_1;
        this.a1Neg_2 = a1Neg_2;
        this.a1Neg_3 = a1Neg_3;
        this.a1Neg_4 = a1Neg_4;
        this.a1Neg_5 = a1Neg_5;
        this.a1Neg_6 = a1Neg_6;
        this.a2Neg_1 = a2Neg_1;
        this.a2Neg_2 = a2Neg_2;
        this.a2Neg_3 = a2Neg_3;
        this.a2Neg_4 = a2Neg_4;
        this.a2Neg_5 = a2Neg_5;
        this.a2Neg_6 = a2Neg_6;
        this.b1Norm_1 = b1Norm_1;
        this.b1Norm_2 = b1Norm_2;
        this.b1Norm_3 = b1Norm_3;
        this.b1Norm_4 = b1Norm_4;
        this.b1Norm_5 = b1Norm_5;
        this.b1Norm_6 = b1Norm_6;
        this.b2Norm_1 = b2Norm_1;
        this.b2Norm_2 = b2Norm_2;
        this.b2Norm_3 = b2Norm_3;
        this.b2Norm_4 = b2Norm_4;
        this.b2Norm_5 = b2Norm_5;
        this.b2Norm_6 = b2Norm_6;
    }

    /**
     * For presets without a name: every coefficient is forwarded in the same order and name is
     * filled with the empty string, so two such presets are equal only when the index and all
     * coefficients match.
     */
    public ToneMatchPresetInfo(int id, float b0Combined, float a1Neg_1, float a1Neg_2, float a1Neg_3, float a1Neg_4, float a1Neg_5, float a1Neg_6, float a2Neg_1, float a2Neg_2, float a2Neg_3, float a2Neg_4, float a2Neg_5, float a2Neg_6, float b1Norm_1, float b1Norm_2, float b1Norm_3, float b1Norm_4, float b1Norm_5, float b1Norm_6, float b2Norm_1, float b2Norm_2, float b2Norm_3, float b2Norm_4, float b2Norm_5, float b2Norm_6) {
        this(id, "", b0Combined, a1Neg_1, a1Neg_2, a1Neg_3, a1Neg_4, a1Neg_5, a1Neg_6, a2Neg_1, a2Neg_2, a2Neg_3, a2Neg_4, a2Neg_5, a2Neg_6, b1Norm_1, b1Norm_2, b1Norm_3, b1Norm_4, b1Norm_5, b1Norm_6, b2Norm_1, b2Norm_2, b2Norm_3, b2Norm_4, b2Norm_5, b2Norm_6);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        // Float.compare is used instead of ==, which makes NaN equal to NaN and tells 0.0f from
        // -0.0f: two presets that differ only in the sign of a zero coefficient are not equal
        // here, although == would call them equal.
        if (obj instanceof ToneMatchPresetInfo)
            return id == ((ToneMatchPresetInfo) obj).id &&
                    Intrinsics.areEqual(name, ((ToneMatchPresetInfo) obj).name) &&
                    Float.compare(b0Combined, ((ToneMatchPresetInfo) obj).b0Combined) == 0 &&
                    Float.compare(a1Neg_1, ((ToneMatchPresetInfo) obj).a1Neg_1) == 0 &&
                    Float.compare(a1Neg_2, ((ToneMatchPresetInfo) obj).a1Neg_2) == 0 &&
                    Float.compare(a1Neg_3, ((ToneMatchPresetInfo) obj).a1Neg_3) == 0 &&
                    Float.compare(a1Neg_4, ((ToneMatchPresetInfo) obj).a1Neg_4) == 0 &&
                    Float.compare(a1Neg_5, ((ToneMatchPresetInfo) obj).a1Neg_5) == 0 &&
                    Float.compare(a1Neg_6, ((ToneMatchPresetInfo) obj).a1Neg_6) == 0 &&
                    Float.compare(a2Neg_1, ((ToneMatchPresetInfo) obj).a2Neg_1) == 0 &&
                    Float.compare(a2Neg_2, ((ToneMatchPresetInfo) obj).a2Neg_2) == 0 &&
                    Float.compare(a2Neg_3, ((ToneMatchPresetInfo) obj).a2Neg_3) == 0 &&
                    Float.compare(a2Neg_4, ((ToneMatchPresetInfo) obj).a2Neg_4) == 0 &&
                    Float.compare(a2Neg_5, ((ToneMatchPresetInfo) obj).a2Neg_5) == 0 &&
                    Float.compare(a2Neg_6, ((ToneMatchPresetInfo) obj).a2Neg_6) == 0 &&
                    Float.compare(b1Norm_1, ((ToneMatchPresetInfo) obj).b1Norm_1) == 0 &&
                    Float.compare(b1Norm_2, ((ToneMatchPresetInfo) obj).b1Norm_2) == 0 &&
                    Float.compare(b1Norm_3, ((ToneMatchPresetInfo) obj).b1Norm_3) == 0 &&
                    Float.compare(b1Norm_4, ((ToneMatchPresetInfo) obj).b1Norm_4) == 0 &&
                    Float.compare(b1Norm_5, ((ToneMatchPresetInfo) obj).b1Norm_5) == 0 &&
                    Float.compare(b1Norm_6, ((ToneMatchPresetInfo) obj).b1Norm_6) == 0 &&
                    Float.compare(b2Norm_1, ((ToneMatchPresetInfo) obj).b2Norm_1) == 0 &&
                    Float.compare(b2Norm_2, ((ToneMatchPresetInfo) obj).b2Norm_2) == 0 &&
                    Float.compare(b2Norm_3, ((ToneMatchPresetInfo) obj).b2Norm_3) == 0 &&
                    Float.compare(b2Norm_4, ((ToneMatchPresetInfo) obj).b2Norm_4) == 0 &&
                    Float.compare(b2Norm_5, ((ToneMatchPresetInfo) obj).b2Norm_5) == 0 &&
                    Float.compare(b2Norm_6, ((ToneMatchPresetInfo) obj).b2Norm_6) == 0;
        return false;
    }

    @Override
    public final int hashCode() {
        // Float.floatToIntBits treats float values the same way Float.compare does, so equal
        // presets always hash alike: 0.0f contributes 0 while -0.0f contributes the bit pattern
        // 0x80000000, and every NaN maps to one canonical pattern.
        int result = id;
        // A null name contributes 0 instead of throwing.
        result = 31 * result + (name != null ? name.hashCode() : 0);
        // The fold follows declaration order; for id 2, a null name and b0Combined 1.0f the
        // running value is 2, then 62, then 62 × 31 + 1065353216 (the bits of 1.0f) = 1065355138,
        // and later steps may overflow and wrap, which does no harm to a hash.
        result = 31 * result + Float.floatToIntBits(b0Combined);
        result = 31 * result + Float.floatToIntBits(a1Neg_1);
        result = 31 * result + Float.floatToIntBits(a1Neg_2);
        result = 31 * result + Float.floatToIntBits(a1Neg_3);
        result = 31 * result + Float.floatToIntBits(a1Neg_4);
        result = 31 * result + Float.floatToIntBits(a1Neg_5);
        result = 31 * result + Float.floatToIntBits(a1Neg_6);
        result = 31 * result + Float.floatToIntBits(a2Neg_1);
        result = 31 * result + Float.floatToIntBits(a2Neg_2);
        result = 31 * result + Float.floatToIntBits(a2Neg_3);
        result = 31 * result + Float.floatToIntBits(a2Neg_4);
        result = 31 * result + Float.floatToIntBits(a2Neg_5);
        result = 31 * result + Float.floatToIntBits(a2Neg_6);
        result = 31 * result + Float.floatToIntBits(b1Norm_1);
        result = 31 * result + Float.floatToIntBits(b1Norm_2);
        result = 31 * result + Float.floatToIntBits(b1Norm_3);
        result = 31 * result + Float.floatToIntBits(b1Norm_4);
        result = 31 * result + Float.floatToIntBits(b1Norm_5);
        result = 31 * result + Float.floatToIntBits(b1Norm_6);
        result = 31 * result + Float.floatToIntBits(b2Norm_1);
        result = 31 * result + Float.floatToIntBits(b2Norm_2);
        result = 31 * result + Float.floatToIntBits(b2Norm_3);
        result = 31 * result + Float.floatToIntBits(b2Norm_4);
        result = 31 * result + Float.floatToIntBits(b2Norm_5);
        result = 31 * result + Float.floatToIntBits(b2Norm_6);
        return result;
    }

    @Override
    public final String toString() {
        // Lists every field in declaration order using Java's default float formatting, such as
        // 1.0 or NaN, and prints null for a missing name.
        return "ToneMatchPresetInfo(id=" + id + ", " + "name=" + name + ", " + "b0Combined=" + b0Combined + ", " + "a1Neg_1=" + a1Neg_1 + ", " + "a1Neg_2=" + a1Neg_2 + ", " + "a1Neg_3=" + a1Neg_3 + ", " + "a1Neg_4=" + a1Neg_4 + ", " + "a1Neg_5=" + a1Neg_5 + ", " + "a1Neg_6=" + a1Neg_6 + ", " + "a2Neg_1=" + a2Neg_1 + ", " + "a2Neg_2=" + a2Neg_2 + ", " + "a2Neg_3=" + a2Neg_3 + ", " + "a2Neg_4=" + a2Neg_4 + ", " + "a2Neg_5=" + a2Neg_5 + ", " + "a2Neg_6=" + a2Neg_6 + ", " + "b1Norm_1=" + b1Norm_1 + ", " + "b1Norm_2=" + b1Norm_2 + ", " + "b1Norm_3=" + b1Norm_3 + ", " + "b1Norm_4=" + b1Norm_4 + ", " + "b1Norm_5=" + b1Norm_5 + ", " + "b1Norm_6=" + b1Norm_6 + ", " + "b2Norm_1=" + b2Norm_1 + ", " + "b2Norm_2=" + b2Norm_2 + ", " + "b2Norm_3=" + b2Norm_3 + ", " + "b2Norm_4=" + b2Norm_4 + ", " + "b2Norm_5=" + b2Norm_5 + ", " + "b2Norm_6=" + b2Norm_6 + ")";
    }
}

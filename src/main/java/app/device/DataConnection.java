/*
 * Key-value storage contract for strings and ints, addressed by string keys.
 */
package app.device;

public interface DataConnection {
    void remove(String str);

    Integer getInteger(String str);

    void putString(String str, String str2);

    void putInt(String str, int i);

    String getString(String str);
}

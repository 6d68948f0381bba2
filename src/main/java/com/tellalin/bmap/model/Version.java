/*
 * Holds a version made of major, minor, patch, build and hash numbers. It parses from and prints
 * to "Major.Minor.Patch-Build+Hash" text, and orders versions numerically so they can be sorted or
 * compared.
 */
package com.tellalin.bmap.model;

import android.util.Log;

import java.io.Serializable;

public class Version implements Serializable, Comparable<Version> {
    private static final long serialVersionUID = -6551560794100825344L;

    private int major;

    private int minor;

    private int patch;

    private int build;

    private String hash;

    /**
     * Creates a new version.
     * @param major number
     * @param minor number
     * @param patch number
     */
    public Version(int major, int minor, int patch) {
        // The three-number form uses build 0 and an empty hash, so toString prints only
        // "Major.Minor.Patch".
        this(major, minor, patch, 0, "");
    }

    /**
     * Creates a new version.
     * @param major number
     * @param minor number
     * @param patch number
     * @param build number
     * @param hash  hash suffix
     */
    private Version(int major, int minor, int patch, int build, String hash) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
        this.build = build;
        this.hash = hash;
    }

    /**
     * @param version string with the format "Major.Minor.Patch-Build+Hash"
     */
    public Version(String version) {
        if (version != null) {
            // Null input leaves every number at 0 and hash null, and missing pieces keep 0, so "2"
            // parses as 2.0.0. Only the build parse is guarded, so a non-numeric major, minor or
            // patch throws NumberFormatException.
            String[] splits = version.split("\\.");
            if (splits.length > 0) {
                major = Integer.parseInt(splits[0]);
            }
            if (splits.length >= 2) {
                minor = Integer.parseInt(splits[1]);
            }
            if (splits.length >= 3) {
                // The third dot piece holds patch plus any suffix: "1.2.3-45+ab" gives the piece
                // "3-45+ab", which splits into "3" and "45+ab".
                splits = splits[2].split("-");
                if (splits.length > 0) {
                    patch = Integer.parseInt(splits[0]);
                }
                // Build-Hash suffix
                if (splits.length >= 2) {
                    try {
                        // "45+ab" yields build 45 and hash "ab". If the build number is bad, the
                        // error is logged, build stays 0 and hash stays null.
                        splits = splits[1].split("\\+");
                        build = Integer.parseInt(splits[0]);
                        if (splits.length >= 2) {
                            hash = splits[1];
                        }
                    } catch (NumberFormatException e) {
                        Log.e("Version", "Invalid version format: " + version);
                    }
                }
            }
        }
    }

    /**
     * @return major number
     */
    public int getMajor() {
        return this.major;
    }

    /**
     * @return minor number
     */
    public int getMinor() {
        return this.minor;
    }

    /**
     * @return patch number
     */
    public int getPatch() {
        return this.patch;
    }

    /**
     * @return build number
     */
    public int getBuild() {
        return this.build;
    }

    /**
     * @return hash suffix
     */
    public String gethash() {
        return this.hash;
    }

    @Override
    public int compareTo(Version otherVersion) {
        if (major > otherVersion.getMajor()) {
            return 1;
        } else if (major < otherVersion.getMajor()) {
            return -1;
        }

        if (minor > otherVersion.getMinor()) {
            return 1;
        } else if (minor < otherVersion.getMinor()) {
            return -1;
        }

        if (patch > otherVersion.getPatch()) {
            return 1;
        } else if (patch < otherVersion.getPatch()) {
            return -1;
        }

        return Integer.compare(build, otherVersion.getBuild());
    }

    @Override
    public String toString() {
        String version = major + "." + minor + "." + patch;
        // A build of 0 counts as absent, so a parsed "1.2.3-0" prints as "1.2.3".
        if (build != 0) {
            version += "-" + build;
        }
        // hash can be null after string parsing, so both the null check and the empty check are
        // needed.
        if (hash != null && !hash.isEmpty()) {
            version += "+" + hash;
        }
        return version;
    }
}

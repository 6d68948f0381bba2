/*
 * Holds one firmware image entry: download location, CRC, file name, size, force flag, target and
 * release-notes link. The length arrives as a string and is parsed. The version is derived from
 * the revision at construction, so setRevision does not update it.
 */
package com.tellalin.bmap.model;

public class ImageInfo {
    /// the release server host
    private String releaseHttpHost;

    /// the release server url path
    private String releaseUrlPath;

    /// CRC value
    private String crc;

    /// The firmware image file name
    private String fileName;

    /// The firmware image file length in bytes
    private int length;

    /// The no force flag
    private String noForce;

    /// The raw revision from the manifest (1.5.1-1.rc9168)
    private String revision;

    /// The extracted version (1.5.1)
    private String version;

    /// The target of the image
    private int target;

    /// The release notes URL
    private String releaseNotesUrl;

    /**
     * revision must be non-null because it is split during construction.
     */
    public ImageInfo(String releaseHttpHost, String releaseUrlPath, String crc, String fileName, String length, String noForce, String revision, int target, String releaseNotesUrl) {
        this.releaseHttpHost = releaseHttpHost;
        this.releaseUrlPath = releaseUrlPath;
        this.crc = crc;
        this.fileName = fileName;
        try {
            // Integer.decode accepts hex and octal forms, so "0x10" gives 16 and "010" gives 8. On
            // bad input the message is printed and length stays 0.
            this.length = Integer.decode(length);
        } catch (NumberFormatException e){System.out.println(" Error in length. Not valid integer string format");}
        this.noForce = noForce;
        this.revision = revision;
        this.version = extractFirmwareVersion(revision);
        this.target = target;
        this.releaseNotesUrl = releaseNotesUrl;
    }

    // Regex method to extract the '1.5.1' from the revision that is '1.5.1-1.rc9168'
    private String extractFirmwareVersion(String revision) {
        String[] revisionArray = revision.split("\\.");
        if (revisionArray.length >= 3) {
            return revisionArray[0] + "." + revisionArray[1] + "." + revisionArray[2];
        }
        else {
            return revision;
        }
    }

    public String getCrc() {
        return crc;
    }

    public void setCrc(String crc) {
        this.crc = crc;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public String getNoForce() {
        return noForce;
    }

    public void setNoForce(String noForce) {
        this.noForce = noForce;
    }

    public String getRevision() {
        return revision;
    }

    public void setRevision(String revision) {
        this.revision = revision;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getReleaseHttpHost() {
        return releaseHttpHost;
    }

    public void setReleaseHttpHost(String releaseHttpHost) {
        this.releaseHttpHost = releaseHttpHost;
    }

    public String getReleaseUrlPath() {
        return releaseUrlPath;
    }

    public void setReleaseUrlPath(String releaseUrlPath) {
        this.releaseUrlPath = releaseUrlPath;
    }

    public int getTarget() {
        return target;
    }

    public void setTarget(int target) {
        this.target = target;
    }

    public String getReleaseNotesUrl() {
        return releaseNotesUrl;
    }

    public void setReleaseNotesUrl(String releaseNotesUrl) {
        this.releaseNotesUrl = releaseNotesUrl;
    }

    public String getReleaseNotesFileName() {
        // Derived from the file name, so "fw.bin" gives "fw.bin.rel".
        return getFileName() + ".rel";
    }

}

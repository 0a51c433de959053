// Stand-in for the gpversionchecker library's Version (not served by any registry here): the
// newest store version, its change notes and its store address.
package com.robohorse.gpversionchecker.domain;

public class Version {
    private final String newVersionCode;
    private final String changes;
    private final String url;

    public Version(String newVersionCode, String changes, String url) {
        this.newVersionCode = newVersionCode;
        this.changes = changes;
        this.url = url;
    }

    public String getNewVersionCode() {
        return newVersionCode;
    }

    public String getChanges() {
        return changes;
    }

    public String getUrl() {
        return url;
    }
}

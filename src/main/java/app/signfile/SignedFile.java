/*
 * Mutable holder pairing a file with a sign string; both come from the constructor, can be
 * replaced by setters, and neither is checked.
 */
package app.signfile;

import java.io.File;

public class SignedFile {

    private String sign;

    private File file;

    public SignedFile(String sign, File file) {
        this.sign = sign;
        this.file = file;
    }

    public File getFile() {
        return file;
    }

    public String getSign() {
        return sign;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}

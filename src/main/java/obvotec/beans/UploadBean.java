package obvotec.beans;

import java.io.IOException;

import org.apache.myfaces.custom.fileupload.UploadedFile;

import obvotec.jsf.JsfUtils;

/**
 * Bean'as atsakingas už pradinio tvarkaraščio failo įkėlimą
 * 
 */
public class UploadBean {

    private static final String SER_KEY_BYTES = "uploaded_bytes";

    /**
     * Grąžina įkeltą failą. Failo paimti iš šio bean'o negalima, todėl
     * visada grąžina null.
     * 
     * @return null
     */
    // Fake getter
    public UploadedFile getFile() {
        // JSF needs a getter for binding; returning null keeps the upload field empty when the
        // page is shown again.
        return null;
    }

    /**
     * Grąžina nuskaitytus įvesties failo baitus.
     * 
     * @return Įvesties failo baitų masyvas
     */

    public byte[] getBytes() {
        // Returns null when nothing has been uploaded in this session.
        return (byte[]) JsfUtils.loadFromSession(SER_KEY_BYTES);
    }

    /**
     * Išsaugo įkelto failo baitus sesijoje
     * 
     * @param pFile
     *            Įkeliamas failas
     */
    public void setFile(UploadedFile pFile) {
        try {
            // The whole file is held in memory in the session, and each new upload replaces the
            // previous one.
            byte[] bytes = pFile.getBytes();
            JsfUtils.persistInSession(bytes, SER_KEY_BYTES);
        } catch (IOException e) {
            // Wrapped because the setter signature cannot declare IOException.
            throw new RuntimeException(e);
        }
    }

    /**
     * Nukreipia vartotoją į tvarkaraščio sudarymo parametrų nustatymo puslapį
     * 
     * @return Tvarkaraščio sudarymo parametrų nustatymo puslapio adresas
     */
    public String upload() {
        // This only navigates; the file was already stored by setFile.
        return JsfUtils.Outcome.PARAMETERS;
    }

    /**
     * Nukreipia vartotoją į tvarkaraščio sudarymo parametrų nustatymo puslapį
     * (anglų kalbos versija)
     * 
     * @return Tvarkaraštio sudarymo parametrų nustatymo puslapio adresas
     */
    public String uploadEN() {
        return JsfUtils.Outcome.PARAMETERSEN;
    }
}

package com.cylatec.samobilecapture.helper;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cylatec.samobilecapture.config.SAConfig;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import org.bouncycastle.asn1.ASN1InputStream;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.ASN1Set;
import org.bouncycastle.jce.provider.BouncyCastleProvider;

/**
 * <p>This class loads an X.509 certificate, a keystore or a master list into a keystore.</p>
 * <p>If you want to get the keystore, please call the {@link #getKeyStore()} method.</p>
 * <p>To get a valid instance of this class, you can call one of the following methods:</p>
 * <ul>
 * <li>{@link #createCertificateFromAssets(Context, String, String)}</li>
 * <li>{@link #createCertificateFromFilePath(Context, String, String)} </li>
 * <li>{@link #createKeyStoreFromAssets(Context, String, String, String)} </li>
 * <li>{@link #createKeyStoreFromFilePath(Context, String, String, String)} </li>
 * <li>{@link #createMasterListFromAssets(Context, String)} </li>
 * <li>{@link #createMasterListFromFilePath(Context, String)}</li>
 * </ul>
 */
public class SACertificate {

    static {
        // Runs once when the class loads, putting BouncyCastle at position 1 ahead of every other
        // provider for the whole process, not just for this class.
        Security.insertProviderAt(new BouncyCastleProvider(), 1);
    }

    private final KeyStore keyStore;
    /**
     * This stays true in every factory except createEmptyCertificate, so a failed load still
     * counts as a required certificate.
     */
    private final boolean countrySignAvailable;

    /**
     * Constructor.
     *
     * @param keyStore the keyStore obtained form the certificate file
     */
    private SACertificate(KeyStore keyStore) {
        this.keyStore = keyStore;
        this.countrySignAvailable = true;
    }

    private SACertificate(KeyStore keyStore, boolean countrySignAvailable) {
        this.keyStore = keyStore;
        this.countrySignAvailable = countrySignAvailable;
    }

    /**
     * Tolerates null because the master-list failure path can reach it before the stream is
     * created.
     */
    private static void closeASN1InputStream(boolean debuggable, ASN1InputStream asn1InputStream) {
        if (asn1InputStream != null) {
            try {
                asn1InputStream.close();
            } catch (Exception e) {
                DebugLogger.log(debuggable, e);
            }
        }
    }

    /**
     * Unlike the ASN.1 variant, this dereferences without a null check, so callers must pass a
     * non-null stream.
     */
    private static void closeInputStream(boolean debuggable, InputStream inputStream) {
        try {
            inputStream.close();
        } catch (Exception e) {
            DebugLogger.log(debuggable, e);
        }
    }

    /**
     * Creates an instance of this class starting from a certificate loaded from the assets folder.
     * The certificate must be an X.509 certificate.
     *
     * @param context           the application Context where to check the configuration
     * @param certificateName   the name of the certificate in the assets folder
     * @param countrySignAlias  A not empty alias
     * @return the SACertificate object
     */
    @NonNull
    public static SACertificate createCertificateFromAssets(@NonNull Context context, @NonNull String certificateName, @NonNull String countrySignAlias) {
        SAConfig config = SAConfig.createConfig(context);
        try {
            if (config.isLibraryLoaded()) {
                InputStream inputStream = context.getAssets().open(certificateName);
                // AssetManager.open throws rather than returning null, so a missing asset ends in
                // the catch block.
                if (inputStream != null) {
                    return createCertificateFromInputStream(config.isDebuggable(), inputStream, countrySignAlias);
                }
            }
        } catch (Exception e) {
            DebugLogger.log(config.isDebuggable(), e);
        }
        // Any failure gives keyStore null with the country sign still required, so
        // isCertificateValid reports false.
        return new SACertificate(null);
    }

    /**
     * Creates an instance of this class starting from a certificate loaded from a file path.
     * The certificate must be an X.509 certificate.
     *
     * @param context           the application Context where to check the configuration
     * @param certificatePath   the path of the certificate
     * @param countrySignAlias  A not empty alias
     * @return the SACertificate object
     */
    @NonNull
    public static SACertificate createCertificateFromFilePath(@NonNull Context context, @NonNull String certificatePath, @NonNull String countrySignAlias) {
        SAConfig config = SAConfig.createConfig(context);
        try {
            if (config.isLibraryLoaded()) {
                File certificateFile = new File(certificatePath);
                // A missing file is not an error here; it simply falls through to the invalid
                // result.
                if (certificateFile.exists()) {
                    FileInputStream inputStream = new FileInputStream(certificateFile);
                    return createCertificateFromInputStream(config.isDebuggable(), inputStream, countrySignAlias);
                }
            }
        } catch (Exception e) {
            DebugLogger.log(config.isDebuggable(), e);
        }
        return new SACertificate(null);
    }

    /**
     * Creates an instance of this class without a certificate. {@link KeyStore} property will be null and
     * {@link #countrySignAvailable()} method will return false.
     *
     * @return the SACertificate object
     */
    @NonNull
    public static SACertificate createEmptyCertificate() {
        // The only path that makes isCertificateValid true without a keystore.
        return new SACertificate(null, false);
    }

    @NonNull
    private static SACertificate createCertificateFromInputStream(boolean debuggable, @NonNull InputStream certificateInputStream, @NonNull String countrySignAlias) {
        try {
            BufferedInputStream bis = new BufferedInputStream(certificateInputStream);
            Certificate certificate = null;
            try {
                // A parse failure is logged and swallowed so both streams still get closed below.
                certificate = CertificateFactory.getInstance("X.509").generateCertificate(bis);
            } catch (Exception e) {
                DebugLogger.log(debuggable, e);
            }

            // Closing the buffered wrapper already closes the underlying stream; the second close
            // is a repeat that any exception would only log.
            closeInputStream(debuggable, bis);
            closeInputStream(debuggable, certificateInputStream);

            if (certificate != null) {
                KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
                // Loading with null sets up an empty in-memory keystore, which must happen before
                // setCertificateEntry can work.
                keyStore.load(null, null);
                // The alias is the caller's countrySignAlias, and an existing entry under that
                // alias would be replaced.
                keyStore.setCertificateEntry(countrySignAlias, certificate);

                return new SACertificate(keyStore);
            }

        } catch (Exception e) {
            DebugLogger.log(debuggable, e);
        }

        return new SACertificate(null);
    }

    /**
     * Creates an instance of this class starting from a keystore loaded from the assets folder.
     * The certificate must be in the keystore format.
     *
     * @param context          the application Context where to check the configuration
     * @param certificateName  the name of the certificate in the assets folder
     * @param certificatePass  the password of the certificate keystore
     * @param certificateAlias the type of the keystore
     * @return the SACertificate object
     */
    @NonNull
    public static SACertificate createKeyStoreFromAssets(@NonNull Context context, @NonNull String certificateName, @NonNull String certificatePass, @NonNull String certificateAlias) {
        SAConfig config = SAConfig.createConfig(context);
        try {
            if (config.isLibraryLoaded()) {
                InputStream inputStream = context.getAssets().open(certificateName);
                if (inputStream != null) {
                    return createKeyStoreFromInputStream(config.isDebuggable(), inputStream, certificatePass, certificateAlias);
                }
            }
        } catch (Exception e) {
            DebugLogger.log(config.isDebuggable(), e);
        }
        return new SACertificate(null);
    }

    /**
     * Creates an instance of this class starting from a keystore loaded from a file path.
     * The certificate must be in the keystore format.
     *
     * @param context          the application Context where to check the configuration
     * @param certificatePath  the path of the certificate
     * @param certificatePass  the password of the certificate keystore
     * @param certificateAlias the type of the keystore
     * @return the SACertificate object
     */
    @NonNull
    public static SACertificate createKeyStoreFromFilePath(@NonNull Context context, @NonNull String certificatePath, @NonNull String certificatePass, @NonNull String certificateAlias) {
        SAConfig config = SAConfig.createConfig(context);
        try {
            if (config.isLibraryLoaded()) {
                File certificateFile = new File(certificatePath);
                if (certificateFile.exists()) {
                    FileInputStream inputStream = new FileInputStream(certificateFile);
                    return createKeyStoreFromInputStream(config.isDebuggable(), inputStream, certificatePass, certificateAlias);
                }
            }
        } catch (Exception e) {
            DebugLogger.log(config.isDebuggable(), e);
        }
        return new SACertificate(null);
    }

    @NonNull
    private static SACertificate createKeyStoreFromInputStream(boolean debuggable, @NonNull InputStream keyStoreInputStream, @NonNull String certificatePass, @NonNull String certificateAlias) {
        try {
            // Despite the parameter name, this value is the keystore type passed to
            // KeyStore.getInstance, e.g. "PKCS12".
            KeyStore keyStore = KeyStore.getInstance(certificateAlias);
            keyStore.load(keyStoreInputStream, certificatePass.toCharArray());

            // Reached only on success; if load throws, the stream is left open.
            closeInputStream(debuggable, keyStoreInputStream);

            return new SACertificate(keyStore);
        } catch (Exception e) {
            DebugLogger.log(debuggable, e);
        }
        return new SACertificate(null);
    }

    /**
     * Creates an instance of this class starting from a master list object. The master list object
     * must be loaded from the assets folder.
     *
     * @param context           the application Context where to check the configuration
     * @param masterListAssetsName the name of the master list file in the assets folder
     * @return the SACertificate object
     */
    @NonNull
    public static SACertificate createMasterListFromAssets(@NonNull Context context, @NonNull String masterListAssetsName) {
        SAConfig config = SAConfig.createConfig(context);
        try {
            if (config.isLibraryLoaded()) {
                InputStream inputStream = context.getAssets().open(masterListAssetsName);
                if (inputStream != null) {
                    return createMasterListFromInputStream(config.isDebuggable(), inputStream);
                }
            }
        } catch (Exception e) {
            DebugLogger.log(config.isDebuggable(), e);
        }
        return new SACertificate(null);
    }

    /**
     * Creates an instance of this class starting from a master list object. The master list object
     * must be loaded from a file path.
     *
     * @param context           the application Context where to check the configuration
     * @param masterListFilePath the path of the master list file
     * @return the SACertificate object
     */
    @NonNull
    public static SACertificate createMasterListFromFilePath(@NonNull Context context, @NonNull String masterListFilePath) {
        SAConfig config = SAConfig.createConfig(context);
        try {
            if (config.isLibraryLoaded()) {
                File masterListFile = new File(masterListFilePath);
                if (masterListFile.exists()) {
                    FileInputStream inputStream = new FileInputStream(masterListFile);
                    return createMasterListFromInputStream(config.isDebuggable(), inputStream);
                }
            }
        } catch (Exception e) {
            DebugLogger.log(config.isDebuggable(), e);
        }
        return new SACertificate(null);
    }

    /**
     * The input must be a stream of DER objects, each a two-element sequence whose second element
     * is a set of X.509 certificates.
     */
    private static SACertificate createMasterListFromInputStream(boolean debuggable, @NonNull InputStream masterListInputStream) {
        ASN1InputStream asn1InputStream = null;
        try {
            asn1InputStream = new ASN1InputStream(masterListInputStream);

            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            keyStore.load(null, null);

            ASN1Primitive asn1Primitive;
            ASN1Sequence signedData;
            ASN1Set asn1Set;
            org.bouncycastle.asn1.x509.Certificate certificateBouncyCastle;
            byte[] certificateBuffer;
            Certificate certificate;
            InputStream certificateAsInputStream;
            int aliasIndex = 0;

            // readObject returns null at end of stream, so several top-level objects are read in
            // turn.
            while ((asn1Primitive = asn1InputStream.readObject()) != null) {
                signedData = ASN1Sequence.getInstance(asn1Primitive);

                // Any malformed top-level object throws, which drops the whole keystore, even if
                // earlier objects were loaded.
                if (signedData == null || signedData.size() == 0) {
                    throw new IllegalArgumentException("Empty sequence passed");
                }

                if (signedData.size() != 2) {
                    throw new IllegalArgumentException("Incorrect sequence size: " + signedData.size());
                }

                // Only element 1 is read; element 0 is never examined.
                asn1Set = ASN1Set.getInstance(signedData.getObjectAt(1));

                for (int i = 0; i < asn1Set.size(); i++) {
                    // Each certificate is re-encoded and then parsed by the JCA factory, so the
                    // keystore holds standard Certificate objects.
                    certificateBouncyCastle = org.bouncycastle.asn1.x509.Certificate.getInstance(asn1Set.getObjectAt(i));
                    certificateBuffer = certificateBouncyCastle.getEncoded();
                    certificateAsInputStream = new ByteArrayInputStream(certificateBuffer);
                    certificate = certificateFactory.generateCertificate(certificateAsInputStream);
                    // Aliases are a running index across all sets, so entries from every object
                    // are kept; two sets of 3 leave 6 entries.
                    keyStore.setCertificateEntry(String.valueOf(aliasIndex++), certificate);
                }
            }

            closeASN1InputStream(debuggable, asn1InputStream);
            closeInputStream(debuggable, masterListInputStream);

            return new SACertificate(keyStore);
        } catch (Exception e) {
            DebugLogger.log(debuggable, e);
            closeASN1InputStream(debuggable, asn1InputStream);
            closeInputStream(debuggable, masterListInputStream);
        }
        return new SACertificate(null);
    }

    /**
     * @return true if the passed certificate is required, instead false
     */
    public boolean countrySignAvailable() {
        return countrySignAvailable;
    }

    /**
     * Return the KeyStore object obtained from the certificate file.
     *
     * @return the KeyStore object obtained from the certificate file, or null if none was loaded
     */
    @Nullable
    public KeyStore getKeyStore() {
        return keyStore;
    }

    /**
     * Return true if the provided certificate is valid (ie. if it has been properly loaded from file
     * or path,or if certificate is not required).
     *
     * @return true if the provided certificate is valid, instead false
     */
    public boolean isCertificateValid() {
        // With no certificate required, any keystore state counts as valid.
        if (!countrySignAvailable) {
            return true;
        }
        return keyStore != null;
    }

    @Override
    public String toString() {
        return "SACertificate{" +
                "isCertificateValid=" + isCertificateValid() +
                ", countrySignAvailable=" + countrySignAvailable +
                '}';
    }
}

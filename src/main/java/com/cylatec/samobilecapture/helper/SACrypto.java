package com.cylatec.samobilecapture.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.IntRange;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.crypto.Crypto;
import com.facebook.crypto.CryptoConfig;
import com.facebook.crypto.Entity;
import com.facebook.crypto.exception.CryptoInitializationException;
import com.facebook.crypto.exception.KeyChainException;
import com.cylatec.samobilecapture.config.SAConfig;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import com.facebook.android.crypto.keychain.AndroidConceal;
import com.facebook.android.crypto.keychain.SharedPrefsBackedKeyChain;
import unnamed.BitmapCodec;

/**
 * Class for crypto operations.
 */
@Keep
public class SACrypto {

    /**
     * File encryption/decryption service.
     */
    private Crypto crypto;

    /**
     * This is the name of the entity to map the encryption.
     */
    private Entity entity;

    /**
     * Configuration for the library.
     */
    private SAConfig config;

    /**
     * Default constructor.
     */
    public SACrypto(@NonNull Context context) {
        try {
            // Loads the library config
            this.config = SAConfig.createConfig(context);

            // Creates a key chain for 256-bit keys
            SharedPrefsBackedKeyChain keyChain = new SharedPrefsBackedKeyChain(context, CryptoConfig.KEY_256);

            // Creates a new crypto instance using the default conceal implementation and an explicit key chain
            this.crypto = AndroidConceal.get().createCrypto256Bits(keyChain);
            // The entity name is part of what the cipher binds to, so changing it makes every file
            // and string written earlier unreadable.
            this.entity = Entity.create("NorthwindLab14");
        } catch (Exception ex) {
            // If createConfig itself throws, config is still null here and this call throws a
            // NullPointerException out of the constructor.
            DebugLogger.error(this.config.isDebuggable(), ex);
        }
    }

    /**
     * Decrypts a file and parses a bitmap.
     *
     * @param filePath Encrypted file path.
     * @return Bitmap resulting from the decryption process.
     */
    @Nullable
    public Bitmap decryptFileToBitmap(@NonNull final String filePath) {
        // Returns null when decryption fails or yields no bytes, so callers cannot tell a decode
        // failure from a read failure.
        Bitmap ret = null;
        byte[] data = this.decryptFileToBytes(filePath);
        if (data != null) {
            // The decode step runs only on non-null data; an empty array from a failed read still
            // reaches the codec.
            ret = BitmapCodec.decode(this.config.isDebuggable(), data);
        }
        return ret;
    }

    /**
     * Takes the path of the encrypted file and returns a byte array with the decrypted content. If the file does not
     * exist or the library is in error, null is returned.
     *
     * @param filePath Encrypted file path.
     * @return Decrypted content.
     */
    @Nullable
    public byte[] decryptFileToBytes(@NonNull final String filePath) {
        byte[] ret = null;

        // Loads the library status
        boolean libraryLoaded = this.config.isLibraryLoaded();
        // Every public method checks the library status first; callers get null or false rather
        // than an exception.
        if (!libraryLoaded) {
            return ret;
        }

        // Checks if the Crypto exists
        boolean isAvailable = this.crypto.isAvailable();
        if (!isAvailable) {
            DebugLogger.warn(this.config.isDebuggable(), "Crypto not available");
            return ret;
        }

        // Checks empty values
        boolean pathEmpty = TextUtils.isEmpty(filePath);
        if (pathEmpty) {
            return ret;
        }

        // Decrypts the file contents
        FileInputStream fis = null;
        InputStream cis = null;
        ByteArrayOutputStream baos = null;
        boolean readComplete = false;
        try {
            fis = new FileInputStream(filePath);
            // The cipher stream verifies integrity only when fully read and closed, so the read
            // loop must reach end of stream.
            cis = this.crypto.getCipherInputStream(fis, this.entity);
            baos = new ByteArrayOutputStream();

            // Reads the file chunk by chunk
            byte[] buffer = new byte[1024];
            int len;
            // read returns -1 only at end of stream; zero-length reads just loop again.
            while ((len = cis.read(buffer)) != -1) {
                baos.write(buffer, 0, len);
            }
            readComplete = true;
        } catch (NullPointerException | FileNotFoundException | SecurityException ex) {
            DebugLogger.error(this.config.isDebuggable(), ex);
        } catch (RuntimeException | KeyChainException | CryptoInitializationException | IOException ex) {
            DebugLogger.error(this.config.isDebuggable(), ex);
        } catch (Exception ex) {
            DebugLogger.error(this.config.isDebuggable(), ex);
        } finally {
            try {
                if (cis != null) {
                    // Closing the cipher stream also closes the file stream it wraps, so fis is
                    // not closed separately.
                    cis.close();
                }
                if (baos != null) {
                    // This runs in finally, so ret is assigned only when the read loop reached
                    // end of stream; otherwise it stays null.
                    if (readComplete) {
                        ret = baos.toByteArray();
                    }
                }
            } catch (IOException ex) {
                DebugLogger.error(this.config.isDebuggable(), ex);
            } catch (Exception ex) {
                DebugLogger.error(this.config.isDebuggable(), ex);
            }
        }

        return ret;
    }

    /**
     * Decrypt string text and returns it in plain text. If an error occurs, null is returned.
     *
     * @param text Encrypted text.
     * @return Decrypted text.
     */
    @Nullable
    public String decryptString(@NonNull final String text) {
        String ret = null;

        // Unlike the file methods, the precondition checks sit inside the try, so a null crypto is
        // logged and null returned.
        try {
            // Loads the library status
            boolean libraryLoaded = this.config.isLibraryLoaded();
            if (!libraryLoaded) {
                return ret;
            }

            // Checks if the Crypto exists
            boolean isAvailable = this.crypto.isAvailable();
            if (!isAvailable) {
                DebugLogger.warn(this.config.isDebuggable(), "Crypto not available");
                return ret;
            }

            // Checks empty values
            boolean textIsEmpty = TextUtils.isEmpty(text);
            if (textIsEmpty) {
                return ret;
            }

            // Decrypts the text
            byte[] fileData = Base64.decode(text, Base64.DEFAULT);
            byte[] decrypted = this.crypto.decrypt(fileData, this.entity);

            // Decoding uses the platform default charset, matching the getBytes call in
            // encryptString; both sides must change together.
            ret = new String(decrypted);
        } catch (RuntimeException | KeyChainException | CryptoInitializationException | IOException ex) {
            DebugLogger.error(this.config.isDebuggable(), ex);
        } catch (Exception ex) {
            DebugLogger.error(this.config.isDebuggable(), ex);
        }

        return ret;
    }

    /**
     * Encrypts a bitmap to save the output in a file.
     *
     * @param filePath Encrypted file path.
     * @param bitmap   Bitmap to encrypt.
     * @param format   Result image format.
     * @param quality  Result image quality.
     * @return True if it was saved correctly, otherwise false.
     */
    public boolean encryptFileFromBitmap(@NonNull final String filePath, @NonNull final Bitmap bitmap, final Bitmap.CompressFormat format, @IntRange(from = 0, to = 100) final int quality) {
        boolean ret = false;
        // A null result from encoding means nothing is written and false is returned.
        byte[] data = BitmapCodec.encode(this.config.isDebuggable(), bitmap, format, quality);
        if (data != null) {
            ret = this.encryptFileFromBytes(filePath, data);
        }
        return ret;
    }

    /**
     * Encrypt an array of bytes and saves the output in a file.
     *
     * @param filePath Encrypted file path.
     * @param data     Data to encrypt.
     * @return True if it was saved correctly, otherwise false.
     */
    public boolean encryptFileFromBytes(@NonNull final String filePath, @NonNull final byte[] data) {
        boolean ret = false;

        // Loads the library status
        boolean libraryLoaded = this.config.isLibraryLoaded();
        if (!libraryLoaded) {
            return ret;
        }

        // Checks if the Crypto exists
        boolean isAvailable = this.crypto.isAvailable();
        if (!isAvailable) {
            DebugLogger.warn(this.config.isDebuggable(), "Crypto not available");
            return ret;
        }

        // Checks empty values
        boolean pathEmpty = TextUtils.isEmpty(filePath);
        if (pathEmpty) {
            return ret;
        }

        // Encrypts the file contents
        BufferedOutputStream bos = null;
        OutputStream cos = null;
        boolean written = false;
        try {
            // Creates a new file
            bos = new BufferedOutputStream(new FileOutputStream(new File(filePath)));
            // The cipher stream writes its header first and appends the authentication tag on
            // close, so the file is complete only after close.
            cos = this.crypto.getCipherOutputStream(bos, this.entity);

            // Writes the file content
            cos.write(data);
            written = true;
        } catch (NullPointerException | FileNotFoundException | SecurityException ex) {
            DebugLogger.error(this.config.isDebuggable(), ex);
        } catch (RuntimeException | KeyChainException | CryptoInitializationException | IOException ex) {
            DebugLogger.error(this.config.isDebuggable(), ex);
        } catch (Exception ex) {
            DebugLogger.error(this.config.isDebuggable(), ex);
        } finally {
            try {
                // Closes the streams and checks whether a new file was created
                if (cos != null) {
                    // Success requires the write to complete and the close to finish without
                    // throwing.
                    cos.close();
                    File file = new File(filePath);
                    // Existence is the only check made; file size and content are not verified.
                    boolean exists = file.exists();
                    if (exists && written) {
                        ret = true;
                    }
                }
            } catch (IOException | NullPointerException | SecurityException ex) {
                DebugLogger.error(this.config.isDebuggable(), ex);
            } catch (Exception ex) {
                DebugLogger.error(this.config.isDebuggable(), ex);
            }
        }

        return ret;
    }

    /**
     * Takes a string and returns an encrypted representation of it. If something goes wrong, it returns null.
     *
     * @param text Text to encrypt.
     * @return Encrypted text.
     */
    @Nullable
    public String encryptString(@NonNull final String text) {
        String ret = null;

        try {
            // Loads the library status
            boolean libraryLoaded = this.config.isLibraryLoaded();
            if (!libraryLoaded) {
                return ret;
            }

            // Checks if the Crypto exists
            boolean isAvailable = this.crypto.isAvailable();
            if (!isAvailable) {
                DebugLogger.warn(this.config.isDebuggable(), "Crypto not available");
                return ret;
            }

            // Checks empty values
            boolean textIsEmpty = TextUtils.isEmpty(text);
            if (textIsEmpty) {
                return ret;
            }

            // Encrypts the text
            byte[] encrypted = this.crypto.encrypt(text.getBytes(), this.entity);

            // Base64.DEFAULT inserts line breaks into long output, and decryptString accepts them.
            ret = Base64.encodeToString(encrypted, Base64.DEFAULT);
        } catch (RuntimeException | KeyChainException | CryptoInitializationException | IOException | AssertionError ex) {
            DebugLogger.error(this.config.isDebuggable(), ex);
        } catch (Exception ex) {
            DebugLogger.error(this.config.isDebuggable(), ex);
        }

        return ret;
    }
}

package com.brirotra.library.request;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.Collection;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * OkHttp's custom-trust recipe: an SSL socket factory that trusts exactly the certificates the app
 * ships in its assets under CERTIFICATES (one or more PEM certificates). When the app ships none,
 * the platform's own trust store is used.
 */
public class CustomTrust {

    /**
     * Asset holding the trusted server certificates.
     */
    public static final String CERTIFICATES = "trusted_certificates.pem";

    private final SSLSocketFactory mSslSocketFactory;

    public CustomTrust(Context context) {
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[]{trustManager(context)}, null);
            mSslSocketFactory = sslContext.getSocketFactory();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public SSLSocketFactory getSslSocketFactory() {
        return mSslSocketFactory;
    }

    private static X509TrustManager trustManager(Context context) throws GeneralSecurityException {
        KeyStore keyStore = null;
        try (InputStream in = context.getAssets().open(CERTIFICATES)) {
            Collection<? extends Certificate> certificates =
                    CertificateFactory.getInstance("X.509").generateCertificates(in);
            if (!certificates.isEmpty()) {
                keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
                keyStore.load(null, null);
                int index = 0;
                for (Certificate certificate : certificates) {
                    keyStore.setCertificateEntry(Integer.toString(index++), certificate);
                }
            }
        } catch (IOException e) {
            // No certificates shipped: the platform's trust store applies.
            keyStore = null;
        }
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init(keyStore);
        for (TrustManager manager : factory.getTrustManagers()) {
            if (manager instanceof X509TrustManager) {
                return (X509TrustManager) manager;
            }
        }
        throw new IllegalStateException("no X509TrustManager");
    }
}

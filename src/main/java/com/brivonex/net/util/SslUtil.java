/*
 * Builds the SSLSocketFactory and matching X509TrustManager for TLS connections, optionally with a
 * client key store. Each public params method forwards to buildParams, which loads client keys and
 * turns any given certificate streams into trust managers. It then picks one trust manager: a
 * caller-supplied one first, then one built from the certificates, else the platform default. That
 * manager is installed in a TLS SSLContext and returned with its socket factory in SslParams.
 * defaultTrustManager and defaultHostnameVerifier hand every check to the platform.
 */
package com.brivonex.net.util;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class SslUtil {

    /**
     * Holds the factory together with the exact trust manager it was built with, so callers can
     * pass both as a pair.
     */
    public static class SslParams {
        public SSLSocketFactory sslSocketFactory;
        public X509TrustManager trustManager;
    }

    /**
     * Every check is delegated to the platform default trust manager.
     */
    public static X509TrustManager defaultTrustManager = new X509TrustManager() {
        // Created while SslUtil is being initialized, so a missing default algorithm surfaces as
        // an AssertionError on first use of the class.
        private final X509TrustManager delegate = platformTrustManager();

        @Override
        public void checkClientTrusted(X509Certificate[] x509Certificates, String s) throws CertificateException {
            delegate.checkClientTrusted(x509Certificates, s);
        }

        @Override
        public void checkServerTrusted(X509Certificate[] x509Certificates, String s) throws CertificateException {
            delegate.checkServerTrusted(x509Certificates, s);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return delegate.getAcceptedIssuers();
        }
    };

    /**
     * Hostnames go to the default HttpsURLConnection verifier. It is looked up
     * on each call, so later changes to the default apply.
     */
    public static HostnameVerifier defaultHostnameVerifier = new HostnameVerifier() {
        @Override
        public boolean verify(String s, SSLSession sslSession) {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);
        }
    };

    private static X509TrustManager platformTrustManager() {
        try {
            return systemTrustManager();
        } catch (NoSuchAlgorithmException e) {
            throw new AssertionError(e);
        }
    }

    public static SslParams defaultParams() {
        // An empty certificate array makes createTrustManagers return null, so the system trust
        // manager is chosen.
        return buildParams(null, null, null, new InputStream[]{});
    }


    public static SslParams paramsWithTrustManager(final X509TrustManager trustManager) {
        // The certificates varargs is empty here, so a non-null manager passed in takes priority
        // and no client keys are loaded.
        return buildParams(trustManager, null, null);
    }

    public static SslParams paramsWithCertificates(final InputStream... certificates) {
        return buildParams(null, null, null, certificates);
    }


    public static SslParams paramsWithKeystore(InputStream keyStore, String keystorePassword, final InputStream... certificates) {
        return buildParams(null, keyStore, keystorePassword, certificates);
    }

    public static SslParams paramsWithKeystoreAndTrust(InputStream keyStore, String keystorePassword, final X509TrustManager trustManager) {
        // Loads a client key store while trust comes from the given manager; certificates default
        // to an empty array.
        return buildParams(trustManager, keyStore, keystorePassword);
    }

    private static SslParams buildParams(X509TrustManager trustManager, InputStream keyStore,
                                         String keystorePassword, final InputStream... certificates) {
        final SslParams params = new SslParams();
        try {
            KeyManager[] keyManagers = createKeyManagers(keyStore, keystorePassword);
            TrustManager[] trustManagers = createTrustManagers(certificates);
            X509TrustManager finalTrustManager = null;
            if (trustManager != null) {
                //优先使用自定义实现的 trustManager
                finalTrustManager = trustManager;
            } else if (trustManagers != null) {
                //然后使用由证书生成的 trustManager
                finalTrustManager = findX509TrustManager(trustManagers);
            } else {
                //否则使用系统默认的信任管理器
                finalTrustManager = systemTrustManager();
            }
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Only the chosen trust manager is installed, and the null random source lets the
            // provider pick its default.
            sslContext.init(keyManagers, new TrustManager[]{finalTrustManager}, null);
            params.sslSocketFactory = sslContext.getSocketFactory();
            params.trustManager = finalTrustManager;
            return params;
        } catch (NoSuchAlgorithmException e) {
            throw new AssertionError(e);
        } catch (KeyManagementException e) {
            throw new AssertionError(e);
        }
    }

    private static X509TrustManager systemTrustManager() throws NoSuchAlgorithmException {
        try {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default trusted certificates.
            trustManagerFactory.init((KeyStore) null);
            return findX509TrustManager(trustManagerFactory.getTrustManagers());
        } catch (KeyStoreException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Returns null when the stream or password is missing, or when loading fails (which is
     * logged), and buildParams then passes null key managers to the context. The same password
     * unlocks both the store and its keys, and the store must be in BKS format.
     */
    private static KeyManager[] createKeyManagers(InputStream keyStore, String password) {
        if (keyStore == null || password == null) {
            return null;
        }
        try {
            KeyStore clientKeyStore = KeyStore.getInstance("BKS");
            clientKeyStore.load(keyStore, password.toCharArray());
            KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagerFactory.init(clientKeyStore, password.toCharArray());
            return keyManagerFactory.getKeyManagers();
        } catch (Exception e) {
            Log.e("ssl", e.getMessage());
        }
        return null;
    }

    private static TrustManager[] createTrustManagers(final InputStream... certificates) {
        if (certificates == null || certificates.length <= 0) {
            return null;
        }
        try {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            KeyStore keystore = KeyStore.getInstance(KeyStore.getDefaultType());
            keystore.load(null);
            // Each certificate goes into a fresh in-memory key store under its position as alias,
            // so three streams become entries "0", "1" and "2".
            int index = 0;
            for (InputStream certificate : certificates) {
                String certificateAlias = Integer.toString(index++);
                keystore.setCertificateEntry(certificateAlias, certificateFactory.generateCertificate(certificate));
                // Each stream is closed right after its certificate is read, so the caller's
                // streams are consumed, and a failed close is only logged.
                if (certificate != null) {
                    try {
                        certificate.close();
                    } catch (IOException e) {
                        Log.e("ssl", e.getMessage());
                    }
                }
            }
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(keystore);
            TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
            return trustManagers;
        } catch (Exception e) {
            Log.e("ssl", e.getMessage());
            // Certificates that can't be read fail the build instead of falling back to the
            // system trust store.
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * Returns the first X509TrustManager in the array, or null if none is present.
     */
    private static X509TrustManager findX509TrustManager(TrustManager[] trustManagers) {
        for (TrustManager trustManager : trustManagers) {
            if (trustManager instanceof X509TrustManager) {
                return (X509TrustManager) trustManager;
            }
        }
        return null;
    }
}

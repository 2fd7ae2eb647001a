/*
 * Accepts a server only when its chain, walked from the leaf, reaches a pinned certificate through
 * links that are in date and correctly signed. Client certificates are always refused, and the
 * pinned set is offered as the accepted issuers.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

/**
 * Trusts a server whose chain holds one of the pinned certificates (AppContext.certificates) of the
 * requester's connections. Written from its caller, RestfulRequester.configureSsl.
 */
public class CustomTrustManager implements X509TrustManager {
    public final RestfulRequester requester;

    public CustomTrustManager(RestfulRequester requester) {
        this.requester = requester;
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        throw new CertificateException("client certificates are not accepted");
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        for (int i = 0; i < chain.length; i++) {
            X509Certificate certificate = chain[i];
            // Every certificate up to the pinned one must be inside its validity period, or
            // checkValidity throws.
            certificate.checkValidity();
            if (AppContext.certificates.contains(certificate)) {
                return;
            }
            if (i + 1 < chain.length) {
                X509Certificate issuer = chain[i + 1];
                // An unpinned issuer must be a CA certificate, since getBasicConstraints returns
                // -1 for a non-CA certificate.
                if (!AppContext.certificates.contains(issuer) && issuer.getBasicConstraints() < 0) {
                    throw new CertificateException("server's chain holds a non-CA issuer");
                }
                try {
                    // For the chain [leaf, intermediate, root] with only the intermediate pinned,
                    // the leaf is verified with the intermediate's key. The intermediate then
                    // matches on the next pass, and the root is never examined.
                    certificate.verify(issuer.getPublicKey());
                } catch (GeneralSecurityException e) {
                    throw new CertificateException("server's chain is not correctly signed", e);
                }
            }
        }
        // An empty chain also lands here, because the loop never runs.
        throw new CertificateException("no pinned certificate in the server's chain");
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return AppContext.certificates.toArray(new X509Certificate[0]);
    }
}

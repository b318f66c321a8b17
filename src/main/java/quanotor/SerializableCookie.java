/*
 * Makes an okhttp Cookie storable through Java serialization by writing its fields by hand, since
 * both cookie fields are transient. writeObject stores nine values from the original cookie in a
 * fixed order, and readObject reads them back in that same order to build a new cookie; getCookie
 * prefers that rebuilt cookie and falls back to the original one.
 */
package quanotor;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class SerializableCookie implements Serializable {
    private static final long serialVersionUID = 6374381323722046732L;
    private transient okhttp3.Cookie decodedCookie;
    /**
     * Being transient, this field is left null in a deserialized instance, which is why getCookie
     * falls back to decodedCookie there.
     */
    private final transient okhttp3.Cookie originalCookie;

    public SerializableCookie(okhttp3.Cookie cookie) {
        this.originalCookie = cookie;
    }

    /**
     * The read order must match writeObject exactly: name, value, expiry, domain, path, then the
     * secure, httpOnly, hostOnly and persistent booleans; changing one side without the other
     * garbles every stored cookie.
     */
    private void readObject(ObjectInputStream objectInputStream) throws IOException, ClassNotFoundException {
        String name = (String) objectInputStream.readObject();
        String value = (String) objectInputStream.readObject();
        long expiresAt = objectInputStream.readLong();
        String domain = (String) objectInputStream.readObject();
        String path = (String) objectInputStream.readObject();
        boolean secure = objectInputStream.readBoolean();
        boolean httpOnly = objectInputStream.readBoolean();
        boolean hostOnly = objectInputStream.readBoolean();
        // The persistent flag is read but not restored
        objectInputStream.readBoolean();
        okhttp3.Cookie.Builder builder = new okhttp3.Cookie.Builder().name(name).value(value).expiresAt(expiresAt);
        // hostOnlyDomain makes the rebuilt cookie match only that exact host, as the stored one
        // did, while domain also lets it match subdomains.
        okhttp3.Cookie.Builder domainBuilder = hostOnly ? builder.hostOnlyDomain(domain) : builder.domain(domain);
        okhttp3.Cookie.Builder pathBuilder = domainBuilder.path(path);
        if (secure) {
            pathBuilder = pathBuilder.secure();
        }
        if (httpOnly) {
            pathBuilder = pathBuilder.httpOnly();
        }
        this.decodedCookie = pathBuilder.build();
    }

    private void writeObject(ObjectOutputStream objectOutputStream) throws IOException {
        objectOutputStream.writeObject(this.originalCookie.name());
        objectOutputStream.writeObject(this.originalCookie.value());
        objectOutputStream.writeLong(this.originalCookie.expiresAt());
        objectOutputStream.writeObject(this.originalCookie.domain());
        objectOutputStream.writeObject(this.originalCookie.path());
        objectOutputStream.writeBoolean(this.originalCookie.secure());
        objectOutputStream.writeBoolean(this.originalCookie.httpOnly());
        objectOutputStream.writeBoolean(this.originalCookie.hostOnly());
        objectOutputStream.writeBoolean(this.originalCookie.persistent());
    }

    /**
     * Prefers the rebuilt cookie, so an instance made by readObject returns the cookie decoded
     * from the stream and one made by the constructor returns the cookie it was given.
     */
    public okhttp3.Cookie getCookie() {
        return this.decodedCookie != null ? this.decodedCookie : this.originalCookie;
    }
}

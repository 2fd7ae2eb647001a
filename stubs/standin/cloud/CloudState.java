package standin.cloud;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The stand-in cloud's memory (see CloudServer): areas, accounts and their sessions. It starts
 * with a few areas and one demo account; nothing is written to disk.
 */
public class CloudState {
    public static class Area {
        public final int id;
        public final String name;
        public final String telephoneCode;

        Area(int id, String name, String telephoneCode) {
            this.id = id;
            this.name = name;
            this.telephoneCode = telephoneCode;
        }
    }

    public static class Account {
        public final String userId;
        public String username;
        public String email;
        public String phone;
        public String telephoneCode;
        public String passwordMd5;
        public int areaId;
        public String langType = "";

        Account(String userId) {
            this.userId = userId;
        }
    }

    public final Map<Integer, Area> areas = new LinkedHashMap<>();
    public final List<Account> accounts = new ArrayList<>();
    /** The country the server places every client in, by telephone code. */
    public String clientTelephoneCode = "44";
    private final Map<String, Account> sessions = new LinkedHashMap<>();
    private final Map<String, Account> refreshSessions = new LinkedHashMap<>();

    public CloudState() {
        addArea(new Area(1, "United States", "1"));
        addArea(new Area(2, "United Kingdom", "44"));
        addArea(new Area(3, "Germany", "49"));
        addArea(new Area(4, "France", "33"));
        addAccount("demo", "demo@example.com", "44", "7700900123", "Demo1234", 2);
    }

    private void addArea(Area area) {
        areas.put(area.id, area);
    }

    public synchronized Account addAccount(String username, String email, String telephoneCode, String phone,
                                           String password, int areaId) {
        Account account = new Account(UUID.randomUUID().toString().replace("-", ""));
        account.username = username;
        account.email = email;
        account.telephoneCode = telephoneCode;
        account.phone = phone;
        account.passwordMd5 = md5(password);
        account.areaId = areaId;
        accounts.add(account);
        return account;
    }

    /**
     * Finds an account by user name, e-mail, or telephone code followed by phone number.
     */
    public synchronized Account findAccount(String name) {
        if (name == null || name.isEmpty()) {
            return null;
        }
        for (Account account : accounts) {
            if (name.equalsIgnoreCase(account.username) || name.equalsIgnoreCase(account.email)
                    || name.equals(account.telephoneCode + account.phone)) {
                return account;
            }
        }
        return null;
    }

    /**
     * Opens a session; returns its id and refresh id.
     */
    public synchronized String[] openSession(Account account) {
        String[] ids = {UUID.randomUUID().toString(), UUID.randomUUID().toString()};
        sessions.put(ids[0], account);
        refreshSessions.put(ids[1], account);
        return ids;
    }

    /**
     * Replaces the session that the refresh id belongs to; null when the id is unknown.
     */
    public synchronized String refreshSession(String refreshSessionId) {
        Account account = refreshSessions.get(refreshSessionId);
        if (account == null) {
            return null;
        }
        sessions.values().removeIf(owner -> owner == account);
        String sessionId = UUID.randomUUID().toString();
        sessions.put(sessionId, account);
        return sessionId;
    }

    public synchronized void closeSession(String sessionId) {
        Account account = sessions.remove(sessionId);
        refreshSessions.values().removeIf(owner -> owner == account);
    }

    public synchronized Account userOfSession(String sessionId) {
        return sessionId == null ? null : sessions.get(sessionId);
    }

    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}

package standin.cloud;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BiConsumer;

import javax.imageio.ImageIO;

/**
 * The stand-in cloud's verification codes (see CloudServer): the picture code of an account, the
 * code "sent" to the account's phone or e-mail for a purpose, and the password reset that the
 * code allows. No message leaves the machine: a sent code is put in OUTBOX under the account, where
 * whoever plays the user (a test) reads it, as a picture code is read in PICTURE_CODES, and handed to
 * delivery (the host prints it).
 */
public final class VerifyCodeApi {
    /** Codes sent, by the account as the app named it. */
    public static final Map<String, String> OUTBOX = new ConcurrentHashMap<>();
    /** Told of each code as it is sent (the account, the code), as the phone or mailbox gets it; nobody by default. */
    public static volatile BiConsumer<String, String> delivery = (account, code) -> { };
    /** The code each account's last picture shows. */
    public static final Map<String, String> PICTURE_CODES = new ConcurrentHashMap<>();

    private static final Random RANDOM = new Random();
    /** The lit segments of each digit, bits a..g of a seven-segment display. */
    private static final int[] SEGMENTS = {0x3f, 0x06, 0x5b, 0x4f, 0x66, 0x6d, 0x7d, 0x07, 0x7f, 0x6f};

    private VerifyCodeApi() {
    }

    static void register(CloudServer server) {
        CloudState state = server.state;

        server.route("GET", "/v3/users/captcha", false, request -> {
            String code = digits(4);
            PICTURE_CODES.put(String.valueOf(request.get("account")), code);
            Map<String, Object> body = CloudApi.ok();
            body.put("image", picture(code));
            return body;
        });

        // A picture code, when one was shown for the account, must be typed right (1101); asking
        // again for an account that has a code waiting needs one (1141), unless the account asks signed in
        // or binds a phone at sign-in (its password checked; that page shows no picture).
        server.route("POST", "/v3/users/vercode", false, request -> {
            String account = nullToEmpty(request.get("telephoneCode")) + nullToEmpty(request.get("account"));
            String shown = PICTURE_CODES.get(account);
            String typed = nullToEmpty(request.get("imageCode"));
            if (shown != null && !shown.equalsIgnoreCase(typed)) {
                return CloudApi.meta(1101, "picture code wrong");
            }
            if (shown == null && request.user == null && !"TERMINAL_BIND".equals(request.get("bizType"))
                    && OUTBOX.containsKey(account)) {
                return CloudApi.meta(1141, "picture code needed");
            }
            CloudState.Account user = state.findAccount(account);
            boolean register = "REGISTER".equals(request.get("bizType"));
            if (user == null && !register) {
                return CloudApi.meta(1010, "no such account");
            }
            if (user != null && register) {
                return CloudApi.meta(1002, "account exists");
            }
            PICTURE_CODES.remove(account);
            String code = digits(4);
            OUTBOX.put(account, code);
            delivery.accept(account, code);
            Map<String, Object> body = CloudApi.ok();
            body.put("smsToken", UUID.randomUUID().toString());
            body.put("contact", contact(account));
            return body;
        });

        server.route("POST", "/v3/users/regist", false, request -> {
            String email = nullToEmpty(request.get("email"));
            String phone = nullToEmpty(request.get("phone"));
            String account = email.isEmpty() ? nullToEmpty(request.get("telephoneCode")) + phone : email;
            if (state.findAccount(account) != null) {
                return CloudApi.meta(1002, "account exists");
            }
            String sent = OUTBOX.get(account);
            if (sent == null || !sent.equals(request.get("smsCode"))) {
                return CloudApi.meta(1011, "verification code wrong");
            }
            OUTBOX.remove(account);
            CloudState.Account user = state.addAccount(email.isEmpty() ? phone : email, email,
                    nullToEmpty(request.get("telephoneCode")), phone, "", CloudApi.parseInt(request.get("areaId")));
            user.passwordMd5 = nullToEmpty(request.get("password"));
            return CloudApi.ok();
        });

        // A device's encryption key (its verify code) for the signed-in account, given the code sent to it
        // (1011 when it isn't); another account's or an unknown device is refused with 2000. The path is made up.
        server.route("POST", "/v3/devices/encryptkey", true, request -> {
            String account = nullToEmpty(request.get("account"));
            String sent = OUTBOX.get(account);
            if (state.findAccount(account) != request.user || sent == null || !sent.equals(request.get("smsCode"))) {
                return CloudApi.meta(1011, "verification code wrong");
            }
            for (CloudState.Device device : request.user.devices) {
                if (device.deviceSerial.equals(request.get("deviceSerial"))) {
                    OUTBOX.remove(account);
                    Map<String, Object> body = CloudApi.ok();
                    body.put("encryptkey", device.verifyCode);
                    return body;
                }
            }
            return CloudApi.meta(2000, "device not found");
        });

        // The signed-in account may always be cancelled; the cancellation needs the code sent to it (1011 when it
        // isn't), and takes the account and its sessions away. The paths are made up.
        server.route("GET", "/v3/users/cancellation/check", true, request -> CloudApi.ok());
        server.route("POST", "/v3/users/cancellation", true, request -> {
            CloudState.Account user = request.user;
            String account = nullToEmpty(user.email).isEmpty() ? user.telephoneCode + user.phone : user.email;
            String sent = OUTBOX.get(account);
            if (sent == null || !sent.equals(request.get("smsCode"))) {
                return CloudApi.meta(1011, "verification code wrong");
            }
            OUTBOX.remove(account);
            state.closeSession(request.headers.get("sessionid"));
            state.accounts.remove(user);
            return CloudApi.ok();
        });

        // The code sent for the account must come with the new password (1011 when it doesn't).
        server.route("POST", "/v3/users/password/reset", false, request -> {
            String account = nullToEmpty(request.get("account"));
            CloudState.Account user = state.findAccount(account);
            if (user == null) {
                return CloudApi.meta(1013, "no such account");
            }
            String sent = OUTBOX.get(account);
            if (sent == null || !sent.equals(request.get("smsCode"))) {
                return CloudApi.meta(1011, "verification code wrong");
            }
            OUTBOX.remove(account);
            user.passwordMd5 = nullToEmpty(request.get("password"));
            return CloudApi.ok();
        });
    }

    /** Where a code for the account goes: type 2 an e-mail, 1 a phone, shown masked. */
    private static Map<String, Object> contact(String account) {
        Map<String, Object> contact = new LinkedHashMap<>();
        contact.put("type", account.contains("@") ? 2 : 1);
        contact.put("fuzzyContact", account.length() > 4 ? "***" + account.substring(account.length() - 4) : account);
        return contact;
    }

    private static String nullToEmpty(String text) {
        return text == null ? "" : text;
    }

    private static String digits(int count) {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < count; i++) {
            code.append(RANDOM.nextInt(10));
        }
        return code.toString();
    }

    /** The code drawn as seven-segment digits, dark on light, as a base64 PNG. */
    private static String picture(String code) {
        BufferedImage image = new BufferedImage(24 * code.length() + 8, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0xEEEEEE));
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.setColor(new Color(0x222244));
        int[][] bars = {{2, 0, 12, 3}, {14, 2, 3, 14}, {14, 18, 3, 14}, {2, 31, 12, 3}, {0, 18, 3, 14}, {0, 2, 3, 14},
                {2, 16, 12, 3}};
        for (int i = 0; i < code.length(); i++) {
            int lit = SEGMENTS[code.charAt(i) - '0'];
            for (int s = 0; s < 7; s++) {
                if ((lit >> s & 1) != 0) {
                    g.fillRect(6 + 24 * i + bars[s][0], 3 + bars[s][1], bars[s][2], bars[s][3]);
                }
            }
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }
}

package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Environment;
import android.util.Base64;

import com.elvoro.iVMS.entity.LocalDeviceQRCodeInfo;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.hikvision.hikconnect.utils.bitmap.BitmapUtils;

import org.json.JSONArray;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Makes the QR code in which the local device list hands its devices to another client: the
 * content ({@link #buildQrContent}, kept in {@link #qrContent}), its picture with the lock in the
 * middle, and the saved picture file.
 */
public class QrCodeManager {
    private static final QrCodeManager INSTANCE = new QrCodeManager();
    /** The header of a password-protected device list code. */
    public static final String QR_VERSION = "0002";

    /** The content of the code built last. */
    public String qrContent;

    public static QrCodeManager getInstance() {
        return INSTANCE;
    }

    /** The side of the code in pixels: larger on screen (isUpsize) than in the saved file. */
    public int getQrCodeSize(boolean isUpsize) {
        return isUpsize ? 800 : 600;
    }

    /**
     * The devices as a JSON array, encrypted with AES-CBC under a key made from the password
     * (SHA-256, first 16 bytes), after the header and Base64'd with its IV in front.
     */
    public String buildQrContent(List<LocalDeviceQRCodeInfo> infos, String password) {
        JSONArray devices = new JSONArray();
        for (LocalDeviceQRCodeInfo info : infos) {
            devices.put(info.toJson());
        }
        try {
            byte[] key = new byte[16];
            System.arraycopy(MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8)), 0, key, 0, 16);
            byte[] iv = new byte[16];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(iv);
            out.write(cipher.doFinal(devices.toString().getBytes(StandardCharsets.UTF_8)));
            qrContent = QR_VERSION + Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (GeneralSecurityException | IOException e) {
            qrContent = null;
        }
        return qrContent;
    }

    /** A black on white code of the content, or null when it can't be encoded. */
    public Bitmap createQrCode(String content, int width, int height, boolean isUpsize) {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // high correction, so that the lock laid over the middle doesn't spoil the code
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hints.put(EncodeHintType.MARGIN, isUpsize ? 1 : 2);
        try {
            return BitmapUtils.qrCode(content, width, height, hints, Color.WHITE);
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
    }

    /** A copy of the code with the logo in its middle, a fifth of its width; null without either. */
    public Bitmap addLogo(Bitmap qrBitmap, Bitmap logo) {
        if (qrBitmap == null || logo == null || logo.getWidth() == 0 || logo.getHeight() == 0) {
            return null;
        }
        int width = qrBitmap.getWidth();
        int height = qrBitmap.getHeight();
        int logoWidth = width / 5;
        int logoHeight = logoWidth * logo.getHeight() / logo.getWidth();
        Bitmap merged = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(merged);
        canvas.drawBitmap(qrBitmap, 0, 0, null);
        int left = (width - logoWidth) / 2;
        int top = (height - logoHeight) / 2;
        canvas.drawBitmap(logo, null, new Rect(left, top, left + logoWidth, top + logoHeight), null);
        return merged;
    }

    /** Saves the picture as a PNG in the app's pictures folder; its path, or null when it fails. */
    public String saveBitmap(Bitmap bitmap) {
        Context context = AppContextHolder.getContext();
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        String path = new File(dir, "QRCode_" + System.currentTimeMillis() + ".png").getAbsolutePath();
        return BitmapUtils.saveBitmap(bitmap, path, Bitmap.CompressFormat.PNG) ? path : null;
    }
}

/*
 * Parses a Lottie color, given either as a JSON array or as bare numbers, into a packed ARGB int.
 * Components that are all at or below 1 are taken as fractions and scaled to 0-255, and a missing
 * alpha yields full opacity.
 */
package unnamed;

import android.graphics.Color;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public class ColorParser implements ValueParser<Integer> {
  public static final ColorParser INSTANCE = new ColorParser();

  @Override public Integer parse(JsonReader reader, float scale) throws IOException {
    boolean isArray = reader.peek() == JsonReader.Token.BEGIN_ARRAY;
    if (isArray) {
      reader.beginArray();
    }
    double r = reader.nextDouble();
    double g = reader.nextDouble();
    double b = reader.nextDouble();
    // Some exports omit alpha; the color is then fully opaque.
    boolean hasAlpha = reader.hasNext();
    double a = hasAlpha ? reader.nextDouble() : 1;

    if (isArray) {
      reader.endArray();
    }

    // Example: (0.5, 1, 0) becomes 127, 255, 0 after truncation.
    if (r <= 1 && g <= 1 && b <= 1 && a <= 1) {
      r *= 255;
      g *= 255;
      b *= 255;
      a *= 255;
    }
    return Color.argb(hasAlpha ? (int) a : 255, (int) r, (int) g, (int) b);
  }

}

/*
 * Holds the four characters used for the zero digit, plus sign, minus sign and decimal point;
 * `STANDARD` uses '0', '+', '-' and '.'. `localizeDigits` rewrites text by the distance of the
 * zero digit from '0'. Equality, hash and string form use all four characters.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public final class DecimalStyle
{
  public static final DecimalStyle STANDARD = new DecimalStyle('0', '+', '-', '.');
  public final char zeroDigit;
  public final char positiveSign;
  public final char negativeSign;
  public final char decimalSeparator;

  static
  {
    new ConcurrentHashMap<>(16, 0.75F, 2);
  }
  
  public DecimalStyle(char zeroDigit, char positiveSign, char negativeSign, char decimalSeparator)
  {
    this.zeroDigit = zeroDigit;
    this.positiveSign = positiveSign;
    this.negativeSign = negativeSign;
    this.decimalSeparator = decimalSeparator;
  }
  
  public String localizeDigits(String text)
  {
    // With an ASCII zero the text is returned untouched.
    if (this.zeroDigit == '0') {
      return text;
    }
    // Every character is shifted, not only digits. For example, with a zero digit of 'a' the
    // offset is 49, so "12" becomes "bc" and '.' becomes '_'.
    int diff = this.zeroDigit - '0';
    char[] chars = text.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      chars[i] = ((char)(chars[i] + diff));
    }
    return new String(chars);
  }
  
  @Override
  public boolean equals(Object obj)
  {
    if (this == obj) {
      return true;
    }
    if ((obj instanceof DecimalStyle))
    {
      DecimalStyle other = (DecimalStyle)obj;
      return (this.zeroDigit == other.zeroDigit) && (this.positiveSign == other.positiveSign) && (this.negativeSign == other.negativeSign) && (this.decimalSeparator == other.decimalSeparator);
    }
    return false;
  }
  
  @Override
  public int hashCode()
  {
    // Sums the four characters, so styles that are equal under `equals` always get the same hash.
    return this.zeroDigit + this.positiveSign + this.negativeSign + this.decimalSeparator;
  }
  
  @Override
  public String toString()
  {
    return "DecimalStyle[" + this.zeroDigit + this.positiveSign + this.negativeSign + this.decimalSeparator + "]";
  }
}

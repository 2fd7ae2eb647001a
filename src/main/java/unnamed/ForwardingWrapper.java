/*
 * Adapts any Parser to the SafeParser interface by forwarding each call to a held delegate. from()
 * picks the cheapest adapter: it unwraps a ParserWrapper or reuses an object that is already a
 * SafeParser, so converting the same parser twice does not stack wrappers.
 */
package unnamed;

public class ForwardingWrapper implements SafeParser, Parser {
  public final Parser delegate;

  public ForwardingWrapper(Parser delegate) {
    this.delegate = delegate;
  }

  // Unwraps a wrapped parser, returns a SafeParser as is, or wraps any other parser.
  public static SafeParser from(Parser modern) {
    if (modern instanceof ParserWrapper)
      return ((ParserWrapper) modern).delegate;
    if (modern instanceof SafeParser)
      return (SafeParser) modern;

    // A null input fails both instanceof tests and reaches this line, so the result is null rather
    // than a wrapper around null.
    return modern == null ? null : new ForwardingWrapper(modern);
  }

  @Override
  public int parseInto(ParseContext context, CharSequence text, int position) {
    return this.delegate.parseInto(context, text, position);
  }

  @Override
  public int parseIntoString(ParseContext context, String text, int position) {
    return this.delegate.parseInto(context, text, position);
  }

  @Override
  public int length() {
    return this.delegate.length();
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == this)
      return true;
    if (!(obj instanceof ForwardingWrapper))
      return false;
    ForwardingWrapper other = (ForwardingWrapper) obj;
    return this.delegate.equals(other.delegate);
  }
}

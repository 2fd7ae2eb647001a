package unnamed;

public final class Axiom2Ids {
    public static final int rb_email1 = R.id.rb_email1;
    public static final int rb_email2 = R.id.rb_email2;
    public static final int rg_email = R.id.rg_email;
}

// Stand-in for NewbieGuide: its OnGuideChangedListener (obfuscated r1.b_2): a = onShowed, b = onRemoved.
package r1;

public interface b_2 {
    void a(com.app.hubert.guide.core.b_2 controller);

    void b(com.app.hubert.guide.core.b_2 controller);
}

// Stand-in for AndroidPicker: its TextProvider (obfuscated e6.b_2), the text a wheel shows for an item.
package e6;

public interface b_2 {
    String provideText();
}

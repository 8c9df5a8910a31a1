// Stand-in for the host library's trail-trace (TTI) helper: turns the hexadecimal form in which the host
// stores a trail trace identifier into its text.
package com.belvevan.oms1350.wdm.appserver.helpers.connections.tx;

public class NeTxTTIParameter {

    /**
     * Hex pairs become characters ("4E4F4B" gives "NOK"); spaces, ':' and '-' between pairs and a "0x"
     * prefix are allowed, trailing NUL padding is dropped. Text that is not hex is returned as it is.
     */
    public String convertToASCII(String aInHex) {
        if (aInHex == null) {
            return null;
        }
        String hex = aInHex.trim();
        if (hex.startsWith("0x") || hex.startsWith("0X")) {
            hex = hex.substring(2);
        }
        hex = hex.replaceAll("[\\s:-]", "");
        if (hex.isEmpty() || hex.length() % 2 != 0 || !hex.matches("[0-9A-Fa-f]+")) {
            return aInHex;
        }
        StringBuilder text = new StringBuilder(hex.length() / 2);
        for (int i = 0; i < hex.length(); i += 2) {
            text.append((char) Integer.parseInt(hex.substring(i, i + 2), 16));
        }
        int end = text.length();
        while (end > 0 && text.charAt(end - 1) == '\0') {
            end--;
        }
        return text.substring(0, end);
    }
}

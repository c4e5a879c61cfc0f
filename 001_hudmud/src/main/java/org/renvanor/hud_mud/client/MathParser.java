/*
 * Evaluates an arithmetic string with + - * /, unary signs, parentheses and decimal numbers in a
 * single recursive-descent pass. Precedence comes from the call chain: parseExpression handles +
 * and -, parseTerm handles * and /, and parseFactor handles signs, groups and numbers.
 */
package org.renvanor.hud_mud.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class MathParser {
    public static double evaluate(final String expression) {
        return new Object() {
            // pos indexes the current character ch; ch is -1 past the end, which no eat call or
            // digit test matches.
            int pos = -1, ch;
            void nextChar() { ch = (++pos < expression.length()) ? expression.charAt(pos) : -1; }
            // Spaces are skipped only here, so a space inside a number ends it.
            boolean eat(int charToEat) { while (ch == ' ') nextChar(); if (ch == charToEat) { nextChar(); return true; } return false; }
            // Leftover input is an error: 2 3 stops after the 2 and throws at the 3.
            double parse() { nextChar(); double x = parseExpression(); if (pos < expression.length()) throw new RuntimeException("Unexpected: " + (char)ch); return x; }
            // The loops fold left to right, so 8-3-2 gives 3, while 2+3*4 gives 14 because terms
            // bind first.
            double parseExpression() { double x = parseTerm(); for (;;) { if (eat('+')) x += parseTerm(); else if (eat('-')) x -= parseTerm(); else return x; } }
            double parseTerm() { double x = parseFactor(); for (;;) { if (eat('*')) x *= parseFactor(); else if (eat('/')) x /= parseFactor(); else return x; } }
            double parseFactor() {
                if (eat('+')) return parseFactor(); if (eat('-')) return -parseFactor();
                double x; int startPos = pos;
                // A number is any run of digits and dots, so Double.parseDouble throws on forms
                // like 1.2.3.
                if (eat('(')) { x = parseExpression(); eat(')'); } else if ((ch >= '0' && ch <= '9') || ch == '.') {
                    while ((ch >= '0' && ch <= '9') || ch == '.') nextChar(); x = Double.parseDouble(expression.substring(startPos, pos));
                } else { throw new RuntimeException("Unexpected: " + (char)ch); }
                return x;
            }
        }.parse();
    }
}

/*
 * Parses a two-number time string into milliseconds, treating the first number as hours and the
 * second as minutes.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Tools {
    public long convertMinutesToMilliSeconds(String timePattern) {
        Pattern pattern=null;
        // The literal "\\:" is a backslash and then a colon, so plain "1:30" takes the else
        // branch. Its '.' matches any single character, so "1:30" still parses there.
        if(timePattern.contains("\\:"))
        {
            pattern=Pattern.compile("(\\d+):(\\d+)");
        }
        else
        {
            pattern=Pattern.compile("(\\d+).(\\d+)");
        }
        Matcher matche = pattern.matcher(timePattern);
        long timeReal=0;
        if (matche.matches()) {
            long hours= (long)Integer.parseInt(matche.group(1));
            long min= (long)Integer.parseInt(matche.group(2));
            // For "1.30" this gives 1*3600000 + 30*60000 = 5400000.
            timeReal=hours*3600000+min*60000;
            return timeReal;
        }
        // A string that does not match returns 0. Digits too large for an int make parseInt throw
        // NumberFormatException.
        return  timeReal;
    }
}

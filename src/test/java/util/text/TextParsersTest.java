package util.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.status.StatusText;
import java.util.Locale;
import org.junit.Test;

public class TextParsersTest {

    @Test
    public void firstTokenAndLocaleParts() {
        // Empty fields are skipped, so ",a,b" gives "a". All-empty or null input gives null.
        assertEquals("a", FirstTokenParser.firstToken(",a,b"));
        assertNull(FirstTokenParser.firstToken(",,"));
        assertNull(FirstTokenParser.firstToken(null));
        // Empty parts between underscores are dropped, and parts past the third are ignored.
        assertEquals(new Locale("en", "US"), LocaleParser.parseLocale("en__US"));
        assertEquals(new Locale("de", "CH", "x"), LocaleParser.parseLocale("de_CH_x_y"));
        assertEquals(new Locale("fr"), LocaleParser.parseLocale("fr"));
        assertNull(LocaleParser.parseLocale(""));
        assertEquals("FAILED", StatusText.statusName(3));
        // A code with no name gives the text "null".
        assertEquals("null", StatusText.statusName(9));
    }
}

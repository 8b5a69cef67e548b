/*
 * Opens the login-choice screen's download card and checks that the form titles listed match the
 * forms table in form_id order. It then clicks the second form and fetches the URL the app opened
 * for it. The check passes only for a 200 response typed application/pdf whose body starts with a
 * PDF header and contains that form's description.
 */
package health.india;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import server.StubServer;

/** Download claim forms from the login-choice screen's card: the server's forms, and the chosen one from its link. */
public class DownloadFormsTest extends AppRun {

	@Test
	public void downloadCardListsFormsAndOpensTheChosenOne() throws Exception {
		Activity choice = open(LoginCheckActivity.class);
		choice.findViewById(R.id.linearlayout_download).performClick();
		Activity forms = follow(choice);
		ListView list = forms.findViewById(R.id.lvForms);
		waitUntil("forms", () -> list.getAdapter() != null);

		// Ordered by form_id so each row's index matches the list's row index.
		List<Map<String, Object>> rows = StubServer.start().db.query("SELECT form_title, file_name, description FROM forms ORDER BY form_id");
		List<String> titles = new ArrayList<String>();
		for (Map<String, Object> row : rows) {
			titles.add((String) row.get("FORM_TITLE"));
		}
		List<String> shown = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			shown.add(list.getAdapter().getItem(i).toString());
		}
		assertEquals(titles, shown);

		// Position 1 is the second form, the same one as rows.get(1), because the list order was
		// just shown to equal the query order.
		list.performItemClick(null, 1, 1);
		Intent open = shadowOf(forms).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertEquals("https://software.claims-hub.example/forms/" + rows.get(1).get("FILE_NAME"), open.getDataString());

		HttpURLConnection c = (HttpURLConnection) new URL(open.getDataString()).openConnection();
		assertEquals(200, c.getResponseCode());
		assertEquals("application/pdf", c.getContentType());
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		InputStream in = c.getInputStream();
		byte[] b = new byte[4096];
		// Reads until read returns -1. With a 4096-byte buffer, read never returns 0, so the > 0
		// test ends only at end of stream.
		for (int n; (n = in.read(b)) > 0;) {
			body.write(b, 0, n);
		}
		in.close();
		// ISO-8859-1 maps each byte to one char, so binary bytes cannot break the decoding, and
		// the header and ASCII description can be searched.
		String pdf = body.toString("ISO-8859-1");
		assertTrue(pdf.startsWith("%PDF"));
		assertTrue(pdf.contains((String) rows.get(1).get("DESCRIPTION")));
	}
}

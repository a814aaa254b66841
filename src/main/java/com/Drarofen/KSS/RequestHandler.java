package com.Drarofen.KSS;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Sends the GET requests of the notes download and hands back the response body as text.
 */
public class RequestHandler {

	/**
	 * GETs requestURL followed by id. When the server can't be reached or answers with an error,
	 * the text read so far is returned, an empty string at most, which the callers' JSON parse
	 * then rejects.
	 */
	public String sendGetRequestParam(String requestURL, String id) {
		StringBuilder sb = new StringBuilder();
		try {
			// The id is appended as is, with no separator or encoding, so requestURL must already
			// end where the id belongs.
			URL url = new URL(requestURL + id);
			HttpURLConnection con = (HttpURLConnection) url.openConnection();
			BufferedReader bufferedReader = new BufferedReader(
					new InputStreamReader(con.getInputStream(), "UTF-8"));
			String line;
			while ((line = bufferedReader.readLine()) != null) {
				// Every line gets a "\n", including the last, so a non-empty result always ends
				// with a newline.
				sb.append(line).append("\n");
			}
			bufferedReader.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return sb.toString();
	}
}

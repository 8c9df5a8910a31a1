package com.nokia.nrct.tapi.swaggerdiff;

import com.deepoove.swagger.diff.output.HtmlRender;

/**
 * Renders a {@link SwaggerDiffNrct} as the change-log page, with a link to the TAPI API page of the serving machine
 * (see {@link Util#jquery}).
 */
public class HtmlRenderNrct extends HtmlRender {

	public HtmlRenderNrct(String title, String linkCss) {
		super(title, linkCss);
	}

	public String render(SwaggerDiffNrct diff) {
		String html = render(diff.getSwaggerDiff());
		String link = "<p><a href=\"" + Util.TAPI_URL + "\">" + Util.TAPI_URL + "</a></p>";
		return html.replace("</body>", link + Util.jquery + Util.jquery_library + "</body>");
	}
}

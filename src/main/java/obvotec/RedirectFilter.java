package obvotec;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Servlet filtras, kuris prieţvalgina bet kokią uţklausą - jei uţklausa nėra
 * sukonfigūruota prefiksu arba parametrizuota uţklausa, naršyklė peradresuojama
 * į numatytą adresą.
 * 
 */
public class RedirectFilter implements Filter {

	/**
	 * Prefiksas, kurį kiekviena uţklausa turi tenkinti. Jei web col. uţklausa
	 * nėra toks å¡abloninė, naršyklė peradresuojama į adresą su šiuo prefiksu.
	 */
	private String mPrefix;

	/**
	 * 
	 * @see javax.servlet.Filter#destroy()
	 */
	public void destroy() {
	}

	/**
	 * Jei uţklausa tenkina sąlygą, paperduodama į sekantį filtrą, o jei ne -
	 * naršyklė peradresuojama į tą patį puslapį su pakeistu prefiksu.
	 * 
	 * @see javax.servlet.Filter#doFilter(javax.servlet.ServletRequest,
	 *      javax.servlet.ServletResponse, javax.servlet.FilterChain)
	 */
	public void doFilter(ServletRequest pRequest, ServletResponse pResponse, FilterChain pChain)
			throws IOException, ServletException {
		// The casts assume an HTTP container; the filter cannot serve non-HTTP requests.
		HttpServletRequest req = (HttpServletRequest) pRequest;
		HttpServletResponse resp = (HttpServletResponse) pResponse;
		// Gaunamas JSF puslapio adresas, atmetama konteksto šaknis.
		String uri = req.getRequestURI().substring(req.getContextPath().length());
		// Jei neatitinka prefikso, naršyklė peradresuojama į tą patį adresą su
		// prefiksu.
		if (!uri.startsWith(mPrefix)) {
			// Example: with context "/app", prefix "/jsf" and uri "/index.jsf", the browser is
			// sent to "/app/jsf/index.jsf". The context path is put back because sendRedirect
			// treats a leading slash as relative to the server root.
			String newUri = req.getContextPath() + mPrefix + uri;
			resp.sendRedirect(newUri);
		}
		else {
			// Only requests that already carry the prefix reach the rest of the chain, so a
			// redirected request is forwarded on its second pass.
			pChain.doFilter(req, resp);
		}
	}

	/**
	 * Nuskaitomas prefiksas, jei konfigūracijoje nenurodytas, imama numatytoji
	 * reikšmė.
	 * 
	 * @see javax.servlet.Filter#init(javax.servlet.FilterConfig)
	 */
	public void init(FilterConfig pConfig) throws ServletException {
		// Read once at startup, so every request sees the same prefix.
		this.mPrefix = pConfig.getInitParameter("prefix");
		// A blank or whitespace-only value is treated as missing and falls back to "/jsf".
		if (mPrefix == null || mPrefix.trim().length() == 0) {
			mPrefix = "/jsf";
		}
	}

}

package obvotec.servlet;

import java.io.IOException;

import javax.el.ELContext;
import javax.el.ExpressionFactory;
import javax.el.ValueExpression;
import javax.faces.FactoryFinder;
import javax.faces.context.FacesContext;
import javax.faces.context.FacesContextFactory;
import javax.faces.lifecycle.LifecycleFactory;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import obvotec.beans.ResultsBean;

public class DownloadServlet extends HttpServlet {

    private static final long serialVersionUID = 5848125646244268750L;

    private final static String FILE_NAME = "obvotec.zip";

    @Override
    protected void doGet(final HttpServletRequest request, final HttpServletResponse response)
            throws ServletException, IOException {
        // The managed bean is looked up through EL so the same session-scoped resultsBean the JSF
        // pages filled is used. A plain servlet request has no FacesContext of its own, so one is
        // made for it here and released after the download.
        final boolean created = FacesContext.getCurrentInstance() == null;
        if (created) {
            final FacesContextFactory contextFactory = (FacesContextFactory) FactoryFinder
                    .getFactory(FactoryFinder.FACES_CONTEXT_FACTORY);
            final LifecycleFactory lifecycleFactory = (LifecycleFactory) FactoryFinder
                    .getFactory(FactoryFinder.LIFECYCLE_FACTORY);
            contextFactory.getFacesContext(getServletContext(), request, response,
                    lifecycleFactory.getLifecycle(LifecycleFactory.DEFAULT_LIFECYCLE));
        }
        final FacesContext facesContext = FacesContext.getCurrentInstance();
        try {
            final ExpressionFactory expressionFactory = facesContext.getApplication().getExpressionFactory();
            final ELContext elContext = facesContext.getELContext();
            final ValueExpression valueExpression = expressionFactory.createValueExpression(elContext,
                    "#{resultsBean}", ResultsBean.class);
            final ResultsBean resultsBean = (ResultsBean) valueExpression.getValue(elContext);

            final byte[] zip = resultsBean.getAsZip();
            // Content length is set from the full byte array before writing, so the whole archive
            // is built in memory first.
            response.setContentLength(zip.length);
            // The attachment disposition makes browsers save the body as obvotec.zip instead of
            // displaying it.
            response.addHeader("Content-Disposition", "attachment; filename=" + FILE_NAME);
            response.getOutputStream().write(zip);
        } finally {
            if (created) {
                facesContext.release();
            }
        }
    }
}

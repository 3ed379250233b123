/*
 * A phase listener that runs before each render and sends the user back to the start page when the
 * requested page needs data that is not there yet. Result pages need a non-empty results bean, and
 * parameter and method pages need uploaded bytes. Other views pass unchecked, and both language
 * variants of each page are checked.
 */
package obvotec.jsf;

import javax.faces.event.PhaseEvent;
import javax.faces.event.PhaseId;
import javax.faces.event.PhaseListener;

import obvotec.beans.ResultsBean;
import obvotec.beans.UploadBean;

/**
 * Filtr. perimant uzklaus i parametru ir rezultatu puslapius neprasius nuskaityti DTD.
 */
public class RedirectListener implements PhaseListener {

  private static final long serialVersionUID = -1353494411238473329L;

  public void afterPhase(PhaseEvent pEvent) {
    // Do nothing.
  }

  public void beforePhase(PhaseEvent pEvent) {
    String viewId = pEvent.getFacesContext().getViewRoot().getViewId();
    boolean restart = false;

    if (JsfUtils.ViewId.RESULTS.equals(viewId) || JsfUtils.ViewId.RESULT_PARAMS.equals(viewId)
        || JsfUtils.ViewId.RESULTSEN.equals(viewId) || JsfUtils.ViewId.RESULT_PARAMSEN.equals(viewId)) {
      ResultsBean rb = JsfUtils.getValue("#{resultsBean}", ResultsBean.class);
      if (rb.isEmpty())
        restart = true;
    } else if (JsfUtils.ViewId.PARAMETERS.equals(viewId) || JsfUtils.ViewId.METHOD.equals(viewId)
        || JsfUtils.ViewId.PARAMETERS_BAYES.equals(viewId) || JsfUtils.ViewId.PARAMETERS_MC.equals(viewId)
    || JsfUtils.ViewId.PARAMETERS_SA.equals(viewId) || JsfUtils.ViewId.PARAMETERSEN.equals(viewId)
    || JsfUtils.ViewId.METHODEN.equals(viewId) || JsfUtils.ViewId.PARAMETERS_BAYESEN.equals(viewId)
    || JsfUtils.ViewId.PARAMETERS_MCEN.equals(viewId) || JsfUtils.ViewId.PARAMETERS_SAEN.equals(viewId)) {
      UploadBean ub = JsfUtils.getValue("#{uploadBean}", UploadBean.class);
      if (ub.getBytes() == null)
        restart = true;
    }

    // Redirecting and completing the response stops rendering of the requested view.
    if (restart) {
      JsfUtils.restart();
      pEvent.getFacesContext().responseComplete();
    }
  }

  public PhaseId getPhaseId() {
    // Running before render response means the check also covers views reached through navigation
    // in the same request.
    return PhaseId.RENDER_RESPONSE;
  }

}

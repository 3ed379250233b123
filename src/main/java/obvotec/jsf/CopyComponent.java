/*
 * A UI component that writes the current value of its source EL expression into its target
 * expression, once while decoding a submitted request and again when rendering begins, so the
 * target holds the source's value in both phases. Both expressions are set through the tag and are
 * kept across requests in the saved state.
 */
package obvotec.jsf;

import java.io.IOException;

import javax.el.ELContext;
import javax.el.ValueExpression;
import javax.faces.component.StateHolder;
import javax.faces.component.UIComponentBase;
import javax.faces.context.FacesContext;

/**
 * Komponentas, kuris nukopijuoja source reiksme i target.
 */
public class CopyComponent extends UIComponentBase implements StateHolder {

  public static final String COMPONENT_TYPE = "obvotec.Copy";

  public static final String COMPONENT_FAMILY = "obvotec.Copy";

  private ValueExpression mSource;
  private ValueExpression mTarget;

  @Override
  public String getFamily() {
    return COMPONENT_FAMILY;
  }

  @Override
  public void restoreState(FacesContext pCtx, Object pState) {
    // The array indexes must match saveState: parent state first, then source, then target.
    Object[] state = (Object[]) pState;
    super.restoreState(pCtx, state[0]);
    mSource = (ValueExpression) state[1];
    mTarget = (ValueExpression) state[2];
  }

  @Override
  public Object saveState(FacesContext pCtx) {
    Object[] state = {super.saveState(pCtx), mSource, mTarget,};
    return state;
  }

  @Override
  public void decode(FacesContext pCtx) {
    super.decode(pCtx);
    execute(pCtx);
  }

  @Override
  public void encodeBegin(FacesContext pCtx) throws IOException {
    super.encodeBegin(pCtx);
    execute(pCtx);
  }

  private void execute(FacesContext pCtx) {
    ELContext elctx = pCtx.getELContext();
    // Both expressions must be set, or this throws a NullPointerException.
    mTarget.setValue(elctx, mSource.getValue(elctx));
  }

  public ValueExpression getSource() {
    return mSource;
  }

  public void setSource(ValueExpression pSource) {
    mSource = pSource;
  }

  public ValueExpression getTarget() {
    return mTarget;
  }

  public void setTarget(ValueExpression pTarget) {
    mTarget = pTarget;
  }
}

/*
 * A JSP tag that creates the copy component by its type and passes the source and target attribute
 * expressions to it.
 */
package obvotec.jsf;

import javax.el.ValueExpression;
import javax.faces.component.UIComponent;
import javax.faces.webapp.UIComponentELTag;

/**
 * Tag'as komponentui CopyComponent.
 */
public class CopyTag extends UIComponentELTag {

  private ValueExpression mSource;
  private ValueExpression mTarget;

  @Override
  public String getComponentType() {
    return CopyComponent.COMPONENT_TYPE;
  }

  @Override
  public String getRendererType() {
    // No renderer type is given, so the component's own decode and encodeBegin do the copying.
    return null;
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

  @Override
  protected void setProperties(UIComponent pComp) {
    CopyComponent alias = (CopyComponent) pComp;
    // The cast requires the created component to be a CopyComponent.
    super.setProperties(alias);
    alias.setSource(mSource);
    alias.setTarget(mTarget);
  }

}

package edu.melnerix.extreme.amazonec2webservice;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

import org.apache.axiom.om.OMFactory;
import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.ADBDataSource;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

/**
 * A data source that serializes a JobSubmitOperation under its own element name.
 *
 */
class AmazonEC2WebserviceStubJobSubmitOperationClosure extends ADBDataSource {

    final AmazonEC2WebserviceStub.JobSubmitOperation operation;

    /**
     * Kept only for serialize; the superclass constructor is not handed the factory.
     */
    private final OMFactory factory;

    /**
     * 
     * @param operation the JobSubmitOperation this data source represents
     * @param adbBean the bean handed to the ADBDataSource
     * @param qName the qname associated with this data source
     * @param factory the OMFactory that is used to create the om nodes
     */ 
    AmazonEC2WebserviceStubJobSubmitOperationClosure(AmazonEC2WebserviceStub.JobSubmitOperation operation, ADBBean adbBean, QName qName, OMFactory factory) {
        super(adbBean, qName);
        this.operation = operation;
        this.factory = factory;
    }

    public void serialize(MTOMAwareXMLStreamWriter xmlWriter) throws XMLStreamException {
        // Writes under JobSubmitOperation.MY_QNAME, not the qName given to the constructor, so the
        // element name is fixed by the type whatever the caller passes.
        operation.serialize(AmazonEC2WebserviceStub.JobSubmitOperation.MY_QNAME, factory, xmlWriter);
    }

}

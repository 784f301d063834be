package edu.melnerix.extreme.amazonec2webservice;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

import org.apache.axiom.om.OMFactory;
import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.ADBDataSource;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

/**
 * A data source that serializes a JobSubmissionReceipt under its own element name.
 *
 */
class AmazonEC2WebserviceStubJobSubmissionReceiptClosure extends ADBDataSource {

    final AmazonEC2WebserviceStub.JobSubmissionReceipt receipt;

    private final OMFactory factory;

    /**
     * 
     * @param receipt the JobSubmissionReceipt this data source represents
     * @param adbBean the bean handed to the ADBDataSource
     * @param qName the qname associated with this data source
     * @param factory the OMFactory that is used to create the om nodes
     */ 
    AmazonEC2WebserviceStubJobSubmissionReceiptClosure(AmazonEC2WebserviceStub.JobSubmissionReceipt receipt, ADBBean adbBean, QName qName, OMFactory factory) {
        // adbBean goes only to the superclass; serialize below reads receipt, never adbBean.
        super(adbBean, qName);
        this.receipt = receipt;
        this.factory = factory;
    }

    public void serialize(MTOMAwareXMLStreamWriter xmlWriter) throws XMLStreamException {
        // Writes under JobSubmissionReceipt.MY_QNAME, not the qName given to the constructor, so
        // the element name is fixed by the type whatever the caller passes.
        receipt.serialize(AmazonEC2WebserviceStub.JobSubmissionReceipt.MY_QNAME, factory, xmlWriter);
    }

}

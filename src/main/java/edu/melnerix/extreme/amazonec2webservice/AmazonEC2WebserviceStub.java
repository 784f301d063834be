/*
 * Client for a SOAP service with two operations, job submission and job status, built on an Axis2
 * ServiceClient. Each blocking call goes through send, which sets the action on the one shared
 * ServiceClient, turns the request Message into an OMElement, waits for the reply and parses it
 * into a fresh response Message. The start variants run that same blocking call on a new thread
 * and hand the result or AxisFault to a callback handler. Every Message holds its fields as
 * ordered name-to-text pairs, and a field left null stops serialization.
 */
package edu.melnerix.extreme.amazonec2webservice;

import java.io.StringReader;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import org.apache.axiom.om.OMAbstractFactory;
import org.apache.axiom.om.OMElement;
import org.apache.axiom.om.OMFactory;
import org.apache.axiom.om.impl.llom.OMSourcedElementImpl;
import org.apache.axiom.om.util.StAXUtils;
import org.apache.axis2.AxisFault;
import org.apache.axis2.addressing.EndpointReference;
import org.apache.axis2.client.ServiceClient;
import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.ADBException;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

/** The client of the AmazonEC2Webservice and its four messages. */
public class AmazonEC2WebserviceStub extends org.apache.axis2.client.Stub {

    /**
     * Used for the wrapper element and for every child element, and parse looks up children only
     * in this namespace.
     */
    static final String NAMESPACE = "http://amazonec2webservice.extreme.melnerix.edu";

    /**
     * The endpoint is fixed here, while the action changes on every send.
     */
    public AmazonEC2WebserviceStub(String targetEndpoint) throws AxisFault {
        _serviceClient = new ServiceClient();
        _serviceClient.getOptions().setTo(new EndpointReference(targetEndpoint));
    }

    public JobSubmissionReceipt jobSubmitOperation(JobSubmitOperation request) throws AxisFault {
        return send("urn:jobSubmitOperation", request, new JobSubmissionReceipt());
    }

    /**
     * Starts a new thread per call, so this returns at once and the callback runs on that thread;
     * only an AxisFault goes to the error method.
     */
    public void startjobSubmitOperation(JobSubmitOperation request, AmazonEC2WebserviceCallbackHandler callback) {
        new Thread(() -> {
            try {
                callback.receiveResultjobSubmitOperation(jobSubmitOperation(request));
            } catch (AxisFault e) {
                callback.receiveErrorjobSubmitOperation(e);
            }
        }).start();
    }

    public JobStatusResponse jobStatus(JobStatusRequest request) throws AxisFault {
        return send("urn:jobStatus", request, new JobStatusResponse());
    }

    public void startjobStatus(JobStatusRequest request, AmazonEC2WebserviceCallbackHandler callback) {
        new Thread(() -> {
            try {
                callback.receiveResultjobStatus(jobStatus(request));
            } catch (AxisFault e) {
                callback.receiveErrorjobStatus(e);
            }
        }).start();
    }

    /**
     * Synchronized because setting the action and sending must not interleave: without the lock,
     * two threads sharing this stub could send with each other's action. The finally block
     * releases the transport even when sendReceive throws. The response passed in is filled in
     * place and returned.
     */
    private synchronized <T extends Message> T send(String action, Message request, T response) throws AxisFault {
        _serviceClient.getOptions().setAction(action);
        try {
            // getOMElement yields a sourced element, so Axiom produces its content, and runs the
            // null check in serialize, only when the message is written during sendReceive.
            response.parse(_serviceClient.sendReceive(request.getOMElement(OMAbstractFactory.getOMFactory())));
            return response;
        } finally {
            _serviceClient.cleanupTransport();
        }
    }

    /**
     * Base of the four message types; implementing ADBBean lets Axis2 write them through serialize
     * and getPullParser.
     */
    abstract static class Message implements ADBBean {

        /**
         * Insertion order fixes the order of child elements on the wire. Setters only overwrite
         * keys already put by the constructor, so that order never changes, and null means not set
         * yet.
         */
        final Map<String, String> values = new LinkedHashMap<>();

        Message(String... names) {
            for (String name : names) values.put(name, null);
        }

        void parse(OMElement element) {
            // Each known field takes the text of the same-named child, and extra children are
            // ignored; a missing child makes getFirstChildWithName give null, so getText throws.
            // For example, a reply holding a status child with text RUNNING sets status to
            // RUNNING.
            values.replaceAll((name, value) -> element.getFirstChildWithName(new QName(NAMESPACE, name)).getText());
        }

        abstract OMElement getOMElement(OMFactory factory);

        public XMLStreamReader getPullParser(QName qName) throws XMLStreamException {
            // Renders the element to a string and parses it again, so it also goes through
            // serialize and its null check.
            return StAXUtils.createXMLStreamReader(new StringReader(getOMElement(OMAbstractFactory.getOMFactory()).toString()));
        }

        public void serialize(QName parentQName, OMFactory factory, MTOMAwareXMLStreamWriter xmlWriter) throws XMLStreamException {
            serialize(parentQName, factory, xmlWriter, false);
        }

        public void serialize(QName parentQName, OMFactory factory, MTOMAwareXMLStreamWriter xmlWriter, boolean serializeType) throws XMLStreamException {
            // The wrapper takes only the local part of parentQName and always uses prefix ns1 in
            // NAMESPACE; serializeType is not used. With jobFlowID j-1, a JobStatusRequest is
            // written as a jobStatusRequest element holding one jobFlowID child with text j-1.
            xmlWriter.writeStartElement("ns1", parentQName.getLocalPart(), NAMESPACE);
            xmlWriter.writeNamespace("ns1", NAMESPACE);
            for (Map.Entry<String, String> value : values.entrySet()) {
                // The exception is thrown partway through writing; an empty JobSubmitOperation
                // fails on accessKeyID, its first field.
                if (value.getValue() == null) {
                    throw new ADBException(value.getKey() + " cannot be null!!");
                }
                xmlWriter.writeStartElement("ns1", value.getKey(), NAMESPACE);
                xmlWriter.writeCharacters(value.getValue());
                xmlWriter.writeEndElement();
            }
            xmlWriter.writeEndElement();
        }
    }

    public static class JobSubmitOperation extends Message {

        public static final QName MY_QNAME = new QName(NAMESPACE, "jobSubmitOperation");

        public JobSubmitOperation() {
            // These ten names set the element order, and all of them must be set before sending.
            super("accessKeyID", "secretAccessKey", "keyPairName", "numOfInstances", "jobFlowName",
                    "logLocationOnS3", "inputLocationOnS3", "outputLocationOnS3", "jarFilePathOnS3", "mainClassName");
        }

        public void setAccessKeyID(String param) { values.put("accessKeyID", param); }
        public void setSecretAccessKey(String param) { values.put("secretAccessKey", param); }
        public void setKeyPairName(String param) { values.put("keyPairName", param); }
        public void setNumOfInstances(String param) { values.put("numOfInstances", param); }
        public void setJobFlowName(String param) { values.put("jobFlowName", param); }
        public void setLogLocationOnS3(String param) { values.put("logLocationOnS3", param); }
        public void setInputLocationOnS3(String param) { values.put("inputLocationOnS3", param); }
        public void setOutputLocationOnS3(String param) { values.put("outputLocationOnS3", param); }
        public void setJarFilePathOnS3(String param) { values.put("jarFilePathOnS3", param); }
        public void setMainClassName(String param) { values.put("mainClassName", param); }

        OMElement getOMElement(OMFactory factory) {
            return new OMSourcedElementImpl(MY_QNAME, factory, new AmazonEC2WebserviceStubJobSubmitOperationClosure(this, this, MY_QNAME, factory));
        }
    }

    public static class JobSubmissionReceipt extends Message {

        public static final QName MY_QNAME = new QName(NAMESPACE, "jobSubmissionReceipt");

        public JobSubmissionReceipt() { super("jobFlowID"); }
        /**
         * Null until a reply has been parsed into this object.
         */
        public String getJobFlowID() { return values.get("jobFlowID"); }

        OMElement getOMElement(OMFactory factory) {
            return new OMSourcedElementImpl(MY_QNAME, factory, new AmazonEC2WebserviceStubJobSubmissionReceiptClosure(this, this, MY_QNAME, factory));
        }
    }

    public static class JobStatusRequest extends Message {

        public static final QName MY_QNAME = new QName(NAMESPACE, "jobStatusRequest");

        public JobStatusRequest() { super("jobFlowID"); }
        public void setJobFlowID(String param) { values.put("jobFlowID", param); }

        OMElement getOMElement(OMFactory factory) {
            return new OMSourcedElementImpl(MY_QNAME, factory, new AmazonEC2WebserviceStubJobStatusRequestClosure(this, this, MY_QNAME, factory));
        }
    }

    public static class JobStatusResponse extends Message {

        public static final QName MY_QNAME = new QName(NAMESPACE, "jobStatusResponse");

        public JobStatusResponse() { super("status"); }
        public String getStatus() { return values.get("status"); }

        OMElement getOMElement(OMFactory factory) {
            return new OMSourcedElementImpl(MY_QNAME, factory, new AmazonEC2WebserviceStubJobStatusResponseClosure(this, this, MY_QNAME, factory));
        }
    }
}
